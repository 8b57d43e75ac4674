package unnamed;

import com.peltavan.android.full.user.publics.util.LogUtils;
import com.peltavan.android.full.user.question.entity.BaseQuestionEntity;
import com.tencent.imsdk.v2.V2TIMCallback;

/**
 * The answer to joining a question's chat group. For a question page (fragment given) a success
 * marks the page as in the room, so the answers others send reach it live.
 */
public final class JoinGroupCallback implements V2TIMCallback {
    public final QuestionDetailFragment fragment;
    public final BaseQuestionEntity question;

    public JoinGroupCallback() {
        this(null, null);
    }

    public JoinGroupCallback(QuestionDetailFragment fragment, BaseQuestionEntity question) {
        this.fragment = fragment;
        this.question = question;
    }

    @Override
    public void onSuccess() {
        if (fragment != null && question != null) {
            LogUtils.d("加入聊天室成功:" + question.getQuestionId());
            fragment.joinedChatRoom = true;
        }
    }

    @Override
    public void onError(int code, String desc) {
        LogUtils.d("加入聊天室失败:" + code + " " + desc);
    }
}
