/*
 * Runs one of two database actions on the connection passed to invoke, chosen by branch. Branch 0
 * hands a report list to ExpertSupervisionReportDao_Impl.applyReports. Any other branch deletes
 * the question_read rows for a user id and a question id and returns the number of changed rows.
 * Any throwable escapes unchanged.
 */
package unnamed;

import androidx.room.util.SQLiteConnectionUtil;

import com.peltavan.android.full.user.conversation.data.ExpertSupervisionReportDao_Impl;

import java.util.List;

public final class TransactionInvoker implements Function1 {

    public final int branch;
    public final Object firstArg;
    public final Object secondArg;

    public TransactionInvoker(int branch, Object firstArg, Object secondArg) {
        this.branch = branch;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final Object invoke(Object connection) {
        try {
            switch (branch) {
                case 0:
                    return ExpertSupervisionReportDao_Impl.applyReports((ExpertSupervisionReportDao_Impl) firstArg, (List) secondArg, (SqlDatabase) connection);
                default:
                    {
                        String userId = (String) firstArg;
                        String questionId = (String) secondArg;
                        SqlDatabase database = (SqlDatabase) connection;
                        // Parameters are bound by 1-based index, user id first and question id
                        // second; for example, user "u1" and question "q9" delete only the rows
                        // that match both.
                        SqlStatement statement = database.prepare("DELETE FROM question_read WHERE user_id = ? AND q_id = ?");
                        int totalChangedRows;
                        try {
                            statement.bindText(1, userId);
                            statement.bindText(2, questionId);
                            statement.step();
                            // The changed-row count is read right after step, while the statement
                            // is still open.
                            totalChangedRows = SQLiteConnectionUtil.getTotalChangedRows(database);
                        } finally {
                            // Closing in finally releases the statement even when binding or
                            // stepping throws.
                            statement.close();
                        }
                        return totalChangedRows;
                    }
            }
        } catch (Throwable thrown) {
            // sneakyThrow always throws on its own; the throw in front only satisfies Java's rule
            // that this path must return or throw.
            throw sneakyThrow(thrown);
        }
    }

    //  不声明地重新抛出受检异常
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable, checked or not,
        // propagates as is without being wrapped.
        throw (T) thrown;
    }
}
