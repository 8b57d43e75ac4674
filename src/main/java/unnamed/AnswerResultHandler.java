/*
 * Turns a question id and message id pair into a status update. The activity's runOrDefer runs the
 * step on that question's fragment under the key "sent" plus the message id. The step takes the
 * entity out of the pending set and marks it sent.
 */
package unnamed;

import com.peltavan.android.full.user.question.entity.AnswerEntity;
import com.peltavan.android.full.user.question.ui.activity.QuestionDetailListActivity;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A sent answer was stored (qid, message id): its message shows as sent. */
public final class AnswerResultHandler implements Function1<Object[], Unit> {
    public final QuestionDetailListActivity activity;

    public AnswerResultHandler(QuestionDetailListActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke(Object[] result) {
        // Only the first two array slots are read; any further element is ignored here.
        String qid = (String) result[0];
        String msgId = (String) result[1];
        // If either id is null, no update happens, but Unit is still returned.
        if (qid != null && msgId != null) {
            activity.runOrDefer(qid, "sent" + msgId, fragment -> {
                // Removed rather than only found, so a sent message leaves the pending set; null
                // means it was already gone and nothing changes.
                AnswerEntity entity = fragment.removePendingEntity(LoginSession.getInstance().getUserId(), msgId);
                if (entity != null) {
                    fragment.updateSendStatus(entity, MessageInfo.MSG_STATUS_SEND_SUCCESS);
                }
                return Unit.INSTANCE;
            });
        }
        return Unit.INSTANCE;
    }
}
