/*
 * Stores article entities in one local SQLite table through a lazily created singleton. Reads go
 * through findById, getAll and exists, which turn cursor rows into entities with the nested
 * builder. Writes go through save, update and deleteById, which turn entities into ContentValues
 * with the same builder. save looks the id up first to choose between insert and update, so an
 * entity with no id is always inserted. Table creation and upgrade both run create-if-not-exists
 * for the same schema, so they can run in any order and repeat without error.
 */
package com.peltavan.android.full.user.article.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.peltavan.android.full.user.article.db.params.ExpertArticleDataParams;
import com.peltavan.android.full.user.article.entity.BaseExpertArticleEntity;
import com.peltavan.android.full.user.publics.db.AbstractMydDataBaseManager;
import com.peltavan.android.full.user.publics.db.DataBaseManager;
import com.peltavan.android.full.user.publics.util.DateUtils;
import com.peltavan.android.full.user.publics.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class ExpertArticleDataBaseManagerAbstract extends AbstractMydDataBaseManager {
   /**
    * Holds no state and is shared by every read and write, so all of them use one column mapping.
    */
   private static ExpertArticleDataBaseManagerAbstract.UserDataBaseBuilder builder = new ExpertArticleDataBaseManagerAbstract.UserDataBaseBuilder();
   private static ExpertArticleDataBaseManagerAbstract instance;
   private final String tag = ExpertArticleDataBaseManagerAbstract.class.getName();

   /**
    * Private so the only instance comes from getInstance.
    */
   private ExpertArticleDataBaseManagerAbstract() {
   }

   /**
    * Returns null without querying when the id is null or empty. Otherwise it returns the first
    * row whose _id matches. A failed query is printed and reported as null, and the cursor is
    * closed on every path.
    */
   private BaseExpertArticleEntity findById(BaseExpertArticleEntity entity) {
      if (TextUtils.isEmpty(entity.getId())) {
         return null;
      } else {
         String selection = "_id =?";
         String[] selectionArgs = new String[]{entity.getId()};

         Cursor cursor = null;
         try {
            cursor = this.query("TABLE_EXPERT_ARTICLE_V690", ExpertArticleDataParams.columns, selection, selectionArgs);
            // An empty result makes moveToFirst false, so the method falls through to null.
            if (cursor != null && cursor.moveToFirst()) {
               BaseExpertArticleEntity result = builder.fromCursor(cursor);
               return result;
            }
         } catch (Exception e) {
            e.printStackTrace();
         } finally {
            if (cursor != null) {
               cursor.close();
            }
         }

         return null;
      }
   }

   /**
    * Locking on the class object keeps two threads from both creating an instance on first use.
    */
   public static ExpertArticleDataBaseManagerAbstract getInstance() {
      synchronized (ExpertArticleDataBaseManagerAbstract.class) {
         if (instance == null) {
            instance = new ExpertArticleDataBaseManagerAbstract();
         }
      }
      return instance;
   }

   /**
    * Only upgradeTables calls this, and the shared create-if-not-exists makes it harmless when the
    * table is already there.
    */
   private void createTable(SQLiteDatabase database) {
      LogUtils.logError(this.tag, "upgradeToVersion");
      StringBuilder sql = new StringBuilder();
      sql.append("create table if not exists TABLE_EXPERT_ARTICLE_V690 (");
      sql.append("_id integer primary key,");
      sql.append("thumb varchar(100),");
      sql.append("title varchar(100),");
      sql.append("INPUT_TIME varchar(100),");
      sql.append("attribute_int integer,");
      sql.append("case_type integer,");
      sql.append("content text)");
      database.execSQL(sql.toString());
   }

   /**
    * A null or closed database is skipped silently, with no table created and no error raised.
    */
   public void createTables(SQLiteDatabase database) {
      LogUtils.logError(this.tag, "onDBCreate");
      if (database != null && database.isOpen()) {
         LogUtils.logError(this.tag, "onDBCreate");
         database.execSQL("create table if not exists TABLE_EXPERT_ARTICLE_V690 (_id integer primary key,thumb varchar(100),title varchar(100),INPUT_TIME varchar(100),attribute_int integer,case_type integer,content text)");
      }

   }

   /**
    * _id is the primary key, so this removes at most one row, and an unknown id removes nothing.
    */
   public void deleteById(String id) {
      this.delete("TABLE_EXPERT_ARTICLE_V690", "_id =?", new String[]{id});
   }

   /**
    * The null selection returns every row. A null result becomes an empty list, so callers never
    * have to check for null.
    */
   public List<BaseExpertArticleEntity> getAll() {
      List list = this.queryList("TABLE_EXPERT_ARTICLE_V690", null, null, builder);
      if (list == null) {
         list = new ArrayList();
      }

      return list;
   }

   /**
    * Overwrites the entity's input time before storing, then inserts or updates by id (an inserted
    * entity takes its new row's id); exceptions are printed, not thrown.
    */
   public void save(BaseExpertArticleEntity entity) {
      try {
         // The stored input time is formatted differently depending on the current time
         entity.setInputTime(DateUtils.isToday(System.currentTimeMillis())
               ? DateUtils.formatShortTime(System.currentTimeMillis())
               : DateUtils.formatLongTime(System.currentTimeMillis()));
         // An entity with no id fails exists and is inserted. SQLite then assigns _id because it
         // is an integer primary key, and that number is copied back, so row 7 gives id "7".
         if (!this.exists(entity)) {
            ContentValues values = builder.toContentValues(entity);
            // An id that is set but not yet stored is kept as the row's _id instead of being
            // replaced.
            if (!TextUtils.isEmpty(entity.getId())) {
               values.put("_id", entity.getId());
            }
            long rowId = this.insert("TABLE_EXPERT_ARTICLE_V690", values);
            if (rowId != -1) {
               entity.setId(String.valueOf(rowId));
            }
         } else {
            this.update(entity);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * True only when a row with the same id is found; a query error counts as not found.
    */
   public boolean exists(BaseExpertArticleEntity expertArticleEntity) {
      return this.findById(expertArticleEntity) != null;
   }

   /**
    * Rewrites every builder column except _id on the matching row; if no row matches, the table is
    * left unchanged.
    */
   public void update(BaseExpertArticleEntity expertArticleEntity) {
      String[] selectionArgs = new String[]{String.valueOf(expertArticleEntity.getId())};
      this.update("TABLE_EXPERT_ARTICLE_V690", builder.toContentValues(expertArticleEntity), "_id =?", selectionArgs);
   }

   /**
    * An upgrade only makes sure the table exists: existing rows and columns stay as they are, and
    * a downgrade does nothing.
    */
   public void upgradeTables(SQLiteDatabase database, int oldVersion, int newVersion) {
      if (oldVersion < newVersion) {
         this.createTable(database);
      }

   }

   private static class UserDataBaseBuilder implements DataBaseManager.DataBaseBuilder<BaseExpertArticleEntity> {
      @Override
      public BaseExpertArticleEntity fromCursor(Cursor cursor) {
         int idIndex = cursor.getColumnIndex("_id");
         int thumbIndex = cursor.getColumnIndex("thumb");
         int titleIndex = cursor.getColumnIndex("title");
         int attributeIntIndex = cursor.getColumnIndex("attribute_int");
         int caseTypeIndex = cursor.getColumnIndex("case_type");
         int contentIndex = cursor.getColumnIndex("content");
         int inputTimeIndex = cursor.getColumnIndex("INPUT_TIME");
         BaseExpertArticleEntity entity = new BaseExpertArticleEntity();
         entity.setId(String.valueOf(cursor.getInt(idIndex)));
         entity.setThumb(cursor.getString(thumbIndex));
         entity.setTitle(cursor.getString(titleIndex));
         entity.setAttributeInt(cursor.getInt(attributeIntIndex));
         entity.setCaseType(cursor.getInt(caseTypeIndex));
         entity.setContent(cursor.getString(contentIndex));
         entity.setInputTime(cursor.getString(inputTimeIndex));
         entity.setLocal(1);
         return entity;
      }

      @Override
      public String[] getColumns() {
         return ExpertArticleDataParams.columns;
      }

      /**
       * Null or empty text is stored as "". thumb goes through getThumbUrl, so a relative "a.jpg"
       * is stored with the base URL in front. Read back, that absolute value passes through
       * getThumbUrl unchanged. _id is left out here and save adds it.
       */
      public ContentValues toContentValues(BaseExpertArticleEntity entity) {
         ContentValues values = new ContentValues();
         String thumb;
         if (!TextUtils.isEmpty(entity.getThumbUrl())) {
            thumb = entity.getThumbUrl();
         } else {
            thumb = "";
         }

         values.put("thumb", thumb);
         String title;
         if (!TextUtils.isEmpty(entity.getTitle())) {
            title = entity.getTitle();
         } else {
            title = "";
         }

         values.put("title", title);
         String content;
         if (!TextUtils.isEmpty(entity.getContent())) {
            content = entity.getContent();
         } else {
            content = "";
         }

         values.put("content", content);
         String inputTime;
         if (!TextUtils.isEmpty(entity.getInputTime())) {
            inputTime = entity.getInputTime();
         } else {
            inputTime = "";
         }

         values.put("INPUT_TIME", inputTime);
         values.put("attribute_int", Integer.valueOf(entity.getAttributeInt()));
         values.put("case_type", Integer.valueOf(entity.getCaseType()));
         return values;
      }
   }
}
