/*
 * A single Function1 whose kind picks between two jobs. Kind 0 takes an SqlDatabase and reads
 * every row of question_join, mapping the id, user_id and q_id columns into a list of
 * QuestionJoinEntityRoom. The statement is closed even when reading fails. Any other kind takes a
 * Counter and returns an Offset whose x is the low 32 bits of its value minus its count, or null
 * when the count is null. Any throwable leaves unwrapped through rethrow.
 */
package unnamed;

import androidx.room.util.SQLiteStatementUtil;

import com.peltavan.android.full.user.question.data.QuestionJoinEntityRoom;

import java.util.ArrayList;

public final class QuestionJoinLoader implements Function1 {

    public final int kind;

    public QuestionJoinLoader(int kind) {
        this.kind = kind;
    }
    @Override
    public final Object invoke(Object input) {
        try {
            switch (kind) {
                case 0: {
                    final SqlDatabase connection = (SqlDatabase) input;
                    final SqlStatement _stmt = connection.prepare("SELECT * FROM question_join");
                    try {
                        // Column positions are resolved by name once, before stepping, so a
                        // missing column throws before any row is read.
                        var _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                        var _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user_id");
                        var _columnIndexOfQId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "q_id");
                        var _result = new ArrayList<QuestionJoinEntityRoom>();
                        while (_stmt.step()) {
                            final QuestionJoinEntityRoom _item;
                            final long _tmpId;
                            _tmpId = _stmt.getLong(_columnIndexOfId);
                            final String _tmpUserId;
                            _tmpUserId = _stmt.getText(_columnIndexOfUserId);
                            final String _tmpQId;
                            _tmpQId = _stmt.getText(_columnIndexOfQId);
                            _item = new QuestionJoinEntityRoom(_tmpId, _tmpUserId, _tmpQId);
                            _result.add(_item);
                        }
                        return _result;
                    } finally {
                        _stmt.close();
                    }
                }

                default: {
                    Counter countedValue = (Counter) input;
                    Number number = countedValue.getCount();
                    if (number != null) {
                        int count = number.intValue();
                        // Keeps only the low 32 bits of value as an int. Example: value
                        // 0x0000000500000007 with count 2 gives an x of 7-2=5.
                        return new Offset((int) (countedValue.value & 0xffffffffL) - count, 0);
                    }
                    return null;
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring checked exceptions.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates unchanged. The
        // RuntimeException return type exists only so callers can write throw rethrow(...).
        throw (T) thrown;
    }

}
