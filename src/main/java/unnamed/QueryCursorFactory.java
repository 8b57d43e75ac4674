/*
 * Adapts a four-argument cursor factory call to FrameworkSQLiteDatabase.m, passing the stored
 * query together with the database, cursor driver, edit table and SQLite query it receives.
 */
package unnamed;

import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

public final class QueryCursorFactory implements Function4 {
  public QueryCursorFactory(SupportSQLiteQuery query) {
    this.query = query;
  }

  /**
   * The untyped arguments are cast in order; a wrong type fails with ClassCastException.
   */
  @Override
  public final Object execute(Object obj, Object obj2, Object obj3, Object obj4) {
    return FrameworkSQLiteDatabase.m(
        this.query,
        (SQLiteDatabase) obj,
        (SQLiteCursorDriver) obj2,
        (String) obj3,
        (SQLiteQuery) obj4);
  }

  public final SupportSQLiteQuery query;
}
