/*
 * Implements ExpertArticleDao on the expert_article table: each call hands a connection block to
 * DBUtil.performSuspending, and its result comes back through the continuation. Writes share
 * change, which prepares, binds, steps and closes one statement and reports the rows it changed.
 * Inserts go through the insertion adapter, and reads build each entity column by column.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteConnectionUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.peltavan.android.full.user.article.data.ExpertArticleDao;
import com.peltavan.android.full.user.article.data.ExpertArticleEntityRoom;
import com.peltavan.android.full.user.publics.db.room.AppDatabase_Impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.reflect.KClass;

/**
 * Reads run read-only outside a transaction and writes run in a transaction, through
 * DBUtil.performSuspending.
 */
public final class ExpertArticleDao_Impl implements ExpertArticleDao {
    /**
     * The database each call runs against; the constructor stores the AppDatabase_Impl it
     * receives.
     */
    public final RoomDatabase __db;
    /**
     * Does the work of insert and insertAll; one adapter is made per DAO.
     */
    public final ExpertArticleInsertAdapter __insertionAdapterOfExpertArticleEntityRoom;

    public ExpertArticleDao_Impl(AppDatabase_Impl appDatabase_Impl) {
        this.__db = appDatabase_Impl;
        this.__insertionAdapterOfExpertArticleEntityRoom = new ExpertArticleInsertAdapter();
    }

    /**
     * No type converters are needed, so the list is empty.
     */
    public static List<KClass<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override // com.peltavan.android.full.user.article.data.ExpertArticleDao
    public final Object deleteAll(Continuation<? super Integer> continuation) {
        // The SQL has no WHERE clause and removes every row; the continuation receives the count
        // removed, 0 on an empty table.
        return DBUtil.performSuspending(this.__db, false, true, connection -> change(connection, "DELETE FROM expert_article", null), continuation);
    }

    @Override // com.peltavan.android.full.user.article.data.ExpertArticleDao
    public final Object deleteById(long j, Continuation<? super Integer> continuation) {
        // The id is passed straight to the delete query; the result arrives through the
        // continuation.
        return DBUtil.performSuspending(this.__db, false, true, connection -> change(connection, "DELETE FROM expert_article WHERE id = ?", statement -> statement.bindLong(1, j)), continuation);
    }

    @Override // com.peltavan.android.full.user.article.data.ExpertArticleDao
    public final Object getAll(Continuation<? super List<ExpertArticleEntityRoom>> continuation) {
        // Yields an empty list, not null, when the table has no rows.
        return DBUtil.performSuspending(this.__db, true, false, ExpertArticleDao_Impl::all, continuation);
    }

    @Override // com.peltavan.android.full.user.article.data.ExpertArticleDao
    public final Object getById(long j, Continuation<? super ExpertArticleEntityRoom> continuation) {
        // The query for this id is built in ExpertArticleByIdQuery, one instance per call.
        return DBUtil.performSuspending(this.__db, true, false, new ExpertArticleByIdQuery(j), continuation);
    }

    @Override // com.peltavan.android.full.user.article.data.ExpertArticleDao
    public final Object insert(ExpertArticleEntityRoom expertArticleEntityRoom, Continuation<? super Long> continuation) {
        // The new row id arrives through the continuation.
        return DBUtil.performSuspending(this.__db, false, true, connection -> __insertionAdapterOfExpertArticleEntityRoom.insertAndReturnId(connection, expertArticleEntityRoom), continuation);
    }

    @Override // com.peltavan.android.full.user.article.data.ExpertArticleDao
    public final Object insertAll(List<ExpertArticleEntityRoom> list, Continuation<? super List<Long>> continuation) {
        // Returns one row id per entity, in list order.
        return DBUtil.performSuspending(this.__db, false, true, connection -> (List<Long>) __insertionAdapterOfExpertArticleEntityRoom.insertAndReturnIdsList(connection, list), continuation);
    }

    @Override // com.peltavan.android.full.user.article.data.ExpertArticleDao
    public final Object updateById(long id, String thumb, String title, int attributeInt, int caseType, String content, String inputTime, Continuation<? super Integer> continuation) {
        // Arguments go to the update in this order; swapping two of the four strings or the two
        // ints still compiles but writes the wrong columns.
        return DBUtil.performSuspending(this.__db, false, true, connection -> change(connection,
                "UPDATE expert_article SET thumb = ?, title = ?, attribute_int = ?, case_type = ?, content = ?, input_time = ? WHERE id = ?",
                statement -> {
                    // Index 1 is the first ? in the SQL (thumb); index 7 is the ? in WHERE, so id
                    // is bound last.
                    statement.bindText(1, thumb);
                    statement.bindText(2, title);
                    statement.bindLong(3, attributeInt);
                    statement.bindLong(4, caseType);
                    statement.bindText(5, content);
                    statement.bindText(6, inputTime);
                    statement.bindLong(7, id);
                }), continuation);
    }

    /** Runs one write statement and returns the number of rows it changed. */
    private static Integer change(SQLiteConnection connection, String sql, Binder binder) {
        // The finally block closes the statement even when binding or stepping throws.
        SQLiteStatement statement = connection.prepare(sql);
        try {
            // A null binder means the SQL has no ? to fill, as in deleteAll.
            if (binder != null) {
                binder.bind(statement);
            }
            // A write yields no row, so one step runs it and its return value is not needed.
            statement.step();
            // Rows changed by the last write on this connection: for deleteById, 1 when the id
            // exists and 0 when it does not.
            return SQLiteConnectionUtil.getTotalChangedRows(connection);
        } finally {
            statement.close();
        }
    }

    /** Every article, newest input time first. */
    private static List<ExpertArticleEntityRoom> all(SQLiteConnection connection) {
        // SQLite does the sorting on the input_time column, highest value first.
        SQLiteStatement statement = connection.prepare("SELECT * FROM expert_article ORDER BY input_time DESC");
        try {
            List<ExpertArticleEntityRoom> list = new ArrayList<>();
            // step returns true while a row is ready, so each result row is read once and the loop
            // stops after the last.
            while (statement.step()) {
                // Columns are found by name, so their order in the table does not matter, and a
                // missing column throws; the two int columns are read as long and narrowed to int.
                list.add(new ExpertArticleEntityRoom(
                        statement.getLong(SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id")),
                        statement.getText(SQLiteStatementUtil.getColumnIndexOrThrow(statement, "thumb")),
                        statement.getText(SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title")),
                        (int) statement.getLong(SQLiteStatementUtil.getColumnIndexOrThrow(statement, "attribute_int")),
                        (int) statement.getLong(SQLiteStatementUtil.getColumnIndexOrThrow(statement, "case_type")),
                        statement.getText(SQLiteStatementUtil.getColumnIndexOrThrow(statement, "content")),
                        statement.getText(SQLiteStatementUtil.getColumnIndexOrThrow(statement, "input_time"))));
            }
            return list;
        } finally {
            statement.close();
        }
    }

    /**
     * Fills the ? placeholders of one statement before change steps it.
     */
    private interface Binder {
        void bind(SQLiteStatement statement);
    }
}
