package unnamed;

import com.peltavan.android.full.user.question.entity.AnswerEntity;
import com.peltavan.android.full.user.question.ui.activity.QuestionDetailListActivity;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * An answer that was not sent (refused, its upload failed, its file is gone), given as qid and
 * message id first: its message shows as failed and stays pending for a resend.
 */
public final class AnswerFailureHandler implements Function1<Object[], Unit> {
    public final QuestionDetailListActivity activity;

    public AnswerFailureHandler(QuestionDetailListActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public Unit invoke(Object[] result) {
        String qid = (String) result[0];
        String msgId = (String) result[1];
        if (qid != null && msgId != null) {
            activity.runOrDefer(qid, "failed" + msgId, fragment -> {
                AnswerEntity entity = fragment.findPendingEntity(LoginSession.getInstance().getUserId(), msgId);
                if (entity != null) {
                    fragment.updateSendStatus(entity, MessageInfo.MSG_STATUS_SEND_FAIL);
                }
                return Unit.INSTANCE;
            });
        }
        return Unit.INSTANCE;
    }
}
