/*
 * An SQLiteOpenHelper base whose create and upgrade hooks do nothing, leaving schema work to
 * subclasses. It adds helpers that open the database but catch IllegalStateException and
 * SQLiteException, print the trace and return null. Callers such as DataBaseManager must therefore
 * null-check the result before use.
 */
package com.peltavan.android.full.user.publics.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * description: custom BaseDatabase
 */
public class BaseDatabase extends SQLiteOpenHelper {


    /**
     * description:constructor
     */
    BaseDatabase(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        // The constructor is package-private, so only classes in this package can subclass or
        // build the helper.
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * description:judge database is open or not
     *
     * @return is open or not
     */
    public final boolean isDatabaseOpen() {
        // getWritableDatabase creates or opens the file, so the first call can run onCreate or
        // onUpgrade. Unlike the Safe variants, this method lets open failures propagate.
        SQLiteDatabase db = getWritableDatabase();
        return db.isOpen();
    }

    /**
     * description:get readable database
     *
     * @return database
     */
    final SQLiteDatabase getReadableDatabaseSafe() {
        // Stays null when opening throws one of the two caught exceptions.
        SQLiteDatabase database = null;
        try {
            database = getReadableDatabase();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
        return database;
    }

    /**
     * description:get writable database
     *
     * @return database
     */
    final public SQLiteDatabase getWritableDatabaseSafe() {
        // Same pattern as the readable variant: any caught failure yields null rather than an
        // exception.
        SQLiteDatabase database = null;
        try {
            database = getWritableDatabase();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
        return database;
    }
}
