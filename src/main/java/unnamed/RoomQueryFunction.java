/*
 * A Function1 that takes a SqlDatabase connection and runs one database operation chosen by kind,
 * with target and argument as its two operands. Kind 0 passes a String and a List to
 * ExpertCallRecordDao_Impl.queryCallIdsByUserIds. Kind 1 inserts an ExpertSoapReportEntityRoom
 * through the given DAO. Any other kind reads at most one question_my row matching a user id and a
 * question id, returning it as a QuestionMyEntityRoom or null. Whatever the chosen operation
 * returns is returned unchanged.
 */
package unnamed;

import androidx.room.util.SQLiteStatementUtil;

import com.peltavan.android.full.user.conversation.data.ExpertCallRecordDao_Impl;
import com.peltavan.android.full.user.conversation.data.ExpertSoapReportDao_Impl;
import com.peltavan.android.full.user.conversation.data.ExpertSoapReportEntityRoom;
import com.peltavan.android.full.user.question.data.QuestionMyEntityRoom;

import java.util.List;

public final class RoomQueryFunction implements Function1 {
    public final int kind;
    public final Object target;
    public final Object argument;

    public RoomQueryFunction(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final Object invoke(Object p) {
        int i = this.kind;
        Object argument = this.argument;
        Object obj = this.target;
        switch (i) {
            case 0:
                return ExpertCallRecordDao_Impl.queryCallIdsByUserIds((String) obj, (List) argument, (SqlDatabase) p);
            case 1:
                return ExpertSoapReportDao_Impl.executeInsert((ExpertSoapReportDao_Impl) obj, (ExpertSoapReportEntityRoom) argument, (SqlDatabase) p);
            default:
                SqlDatabase sqLiteConnection = (SqlDatabase) p;
                sqLiteConnection.getClass();
                // LIMIT 1 makes the result at most one row, even if the pair matches several.
                SqlStatement _stmt = sqLiteConnection.prepare("SELECT * FROM question_my WHERE user_id = ? AND q_id = ? LIMIT 1");
                try {
                    // Placeholders are 1-based: target binds to user_id and argument to q_id, so
                    // swapping them would search the wrong columns.
                    _stmt.bindText(1, (String) obj);
                    _stmt.bindText(2, (String) argument);
                    // Columns are looked up by name, and a missing column throws instead of
                    // reading the wrong index.
                    int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                    int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user_id");
                    int _columnIndexOfQId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "q_id");
                    QuestionMyEntityRoom _result;
                    // step() returns false when no row matched, and then the lookup yields null.
                    if (_stmt.step()) {
                        _result = new QuestionMyEntityRoom(_stmt.getLong(_columnIndexOfId), _stmt.getText(_columnIndexOfUserId), _stmt.getText(_columnIndexOfQId));
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Runs after both the return and any exception, so the prepared statement is
                    // closed on every path.
                    _stmt.close();
                }
        }
    }
}
