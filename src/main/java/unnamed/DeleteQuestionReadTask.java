/*
 * Clears the question_read table on the database passed to invoke and returns the number of rows
 * the delete changed.
 */
package unnamed;

import androidx.room.util.SQLiteConnectionUtil;

public final class DeleteQuestionReadTask implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        try {
            SqlDatabase sqlDatabase = (SqlDatabase) obj;
            SqlStatement statement = sqlDatabase.prepare("DELETE FROM question_read");
            int totalChangedRows;
            try {
                statement.step();
                totalChangedRows = SQLiteConnectionUtil.getTotalChangedRows(sqlDatabase);
            } finally {
                statement.close();
            }
            return totalChangedRows;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
