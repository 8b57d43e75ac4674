package unnamed;

import androidx.room.util.SQLiteConnectionUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * The queries of the three question tables (question_read, question_join, question_my), which
 * share their columns id, user_id, q_id: the bodies of their Room DAOs' @Query methods.
 */
public final class QuestionTableQueries {

    /** Builds a table's entity from a row. */
    public interface RowFactory<T> {
        T create(long id, String userId, String qId);
    }

    /** Every row of the table. */
    public static <T> List<T> all(SQLiteConnection connection, String table, RowFactory<T> factory) {
        return rows(connection, "SELECT * FROM " + table, null, null, factory);
    }

    /** The row of one user and question, or null. */
    public static <T> T one(SQLiteConnection connection, String table, String userId, String qId, RowFactory<T> factory) {
        List<T> list = rows(connection, "SELECT * FROM " + table + " WHERE user_id = ? AND q_id = ? LIMIT 1", userId, qId, factory);
        return list.isEmpty() ? null : list.get(0);
    }

    /** Deletes the row of one user and question (both null: every row); gives the rows deleted. */
    public static Integer delete(SQLiteConnection connection, String table, String userId, String qId) {
        String sql = "DELETE FROM " + table + (userId == null && qId == null ? "" : " WHERE user_id = ? AND q_id = ?");
        SQLiteStatement statement = connection.prepare(sql);
        try {
            if (userId != null || qId != null) {
                statement.bindText(1, userId);
                statement.bindText(2, qId);
            }
            statement.step();
            return SQLiteConnectionUtil.getTotalChangedRows(connection);
        } finally {
            statement.close();
        }
    }

    public static <T> List<T> rows(SQLiteConnection connection, String sql, String userId, String qId, RowFactory<T> factory) {
        SQLiteStatement statement = connection.prepare(sql);
        try {
            if (userId != null || qId != null) {
                statement.bindText(1, userId);
                statement.bindText(2, qId);
            }
            int id = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
            int user = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "user_id");
            int question = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "q_id");
            List<T> list = new ArrayList<>();
            while (statement.step()) {
                list.add(factory.create(statement.getLong(id), statement.getText(user), statement.getText(question)));
            }
            return list;
        } finally {
            statement.close();
        }
    }
}
