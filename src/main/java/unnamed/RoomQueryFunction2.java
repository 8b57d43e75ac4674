package unnamed;

import androidx.room.util.SQLiteStatementUtil;

import com.peltavan.android.full.user.question.data.QuestionReadEntityRoom;

import java.util.ArrayList;

/**
 * Function chosen by mode. Any mode other than 0 sets a semantics key, while mode 0 loads every
 * question_read row from the database.
 */
public final class RoomQueryFunction2 implements Function1 {
    public final int mode;

    public RoomQueryFunction2(int i) {
        this.mode = i;
    }

    @Override
    public final Object invoke(Object obj) {
        if (this.mode != 0) {
            SemanticsReceiver receiver = (SemanticsReceiver) obj;
            // The argument must be a SemanticsReceiver, and key B is given Unit as its value.
            receiver.a(SemanticsKeys.B, Unit.a);
            return Unit.a;
        }
        SqlDatabase sqlDatabase = (SqlDatabase) obj;
        sqlDatabase.getClass();
        SqlStatement prepare = sqlDatabase.prepare("SELECT * FROM question_read");
        try {
            // Column indexes are found once, before the loop. Each getColumnIndexOrThrow throws if
            // its column is missing, and the finally block still closes the statement.
            int columnIndexOrThrow = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "id");
            int columnIndexOrThrow2 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "user_id");
            int columnIndexOrThrow3 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "q_id");
            ArrayList arrayList = new ArrayList();
            // One entity per row in the order step returns them, built from id as a long and from
            // user_id and q_id as text. An empty table gives an empty list.
            while (prepare.step()) {
                arrayList.add(new QuestionReadEntityRoom(prepare.getLong(columnIndexOrThrow), prepare.getText(columnIndexOrThrow2), prepare.getText(columnIndexOrThrow3)));
            }
            return arrayList;
        } finally {
            // Runs on success and on any exception, so the prepared statement is always closed.
            prepare.close();
        }
    }
}
