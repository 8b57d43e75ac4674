/*
 * One function object whose behavior is chosen by the id given at construction; captured holds a
 * value of a different type for each case. Case 1 shows a report-result toast on the captured
 * ConversationActivity and returns VoidResult.INSTANCE. Case 2 asks the captured registry whether
 * the argument is registered. Any other id reads one row from user_speech_to_text for the captured
 * message id.
 */
package unnamed;

import androidx.room.util.SQLiteStatementUtil;

import com.peltavan.android.full.user.conversation.ui.activity.ConversationActivity;
import com.peltavan.android.full.user.main.data.UserSpeechToTextEntityRoom;

public final class SpeechToTextLookup implements UnaryFunction {
    public final int id;
    public final Object captured;

    public SpeechToTextLookup(Object obj, int i) {
        this.id = i;
        this.captured = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                NodeBase node = (NodeBase) obj;
                ((EmptyNode) node).initialized = true;
                throw null;
            case 1:
                ConversationActivity conversationActivity = (ConversationActivity) this.captured;
                HarassReport harassReport = (HarassReport) obj;
                int i = ConversationActivity.DEFAULT_VALUE;
                HarassReportToast.showReportResultToast(conversationActivity, harassReport);
                return VoidResult.INSTANCE;
            case 2:
                SubscriberRegistry registry = (SubscriberRegistry) this.captured;
                // A null registry breaks out of the switch and so returns true.
                if (registry != null) {
                    return Boolean.valueOf(registry.isRegistered(obj));
                }
                break;
            default:
                String msgId = (String) this.captured;
                SqlDatabase sqlDatabase = (SqlDatabase) obj;
                String sql = "SELECT * FROM user_speech_to_text WHERE msg_id = ? LIMIT 1";
                SqlStatement prepare = sqlDatabase.prepare(sql);
                // The finally block closes the statement both on return and when binding or
                // reading throws.
                try {
                    prepare.bindText(1, msgId);
                    // Each lookup throws if the query result lacks that column.
                    int columnIndexOrThrow = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "id");
                    int columnIndexOrThrow2 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "msg_id");
                    int columnIndexOrThrow3 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "speech_to_text");
                    UserSpeechToTextEntityRoom userSpeechToTextEntityRoom = null;
                    // step returns false when no row matches, so the method returns null; with
                    // LIMIT 1 at most one row is read.
                    if (prepare.step()) {
                        userSpeechToTextEntityRoom = new UserSpeechToTextEntityRoom(prepare.getLong(columnIndexOrThrow), prepare.getText(columnIndexOrThrow2), prepare.getText(columnIndexOrThrow3));
                    }
                    return userSpeechToTextEntityRoom;
                } finally {
                    prepare.close();
                }
        }
        return true;
    }
}
