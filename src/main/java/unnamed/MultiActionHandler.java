package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.peltavan.android.full.user.mine.ui.activity.UserInfoEditActivity;
import com.peltavan.android.full.user.publics.base.BaseCommonAdapter;
import com.peltavan.android.full.user.question.entity.BaseQuestionEntity;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;

/**
 * The click on a member of a question's answer group (receiver the adapter, argument the question
 * screen). Its two other callbacks, which nothing in the tree builds, stand in
 * UnreachedDispatchBranches.
 */
public final class MultiActionHandler implements BaseCommonAdapter.OnItemClickListener {
    public final Object receiver;
    public final Object argument;

    public MultiActionHandler(Object receiver, Object argument) {
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public void onItemClick(View view, int position) {
        BaseCommonAdapter adapter = (QuestionOrRewardAdapter) this.receiver;
        QuestionDetailFragment fragment = (QuestionDetailFragment) this.argument;
        V2TIMGroupMemberInfo item = (V2TIMGroupMemberInfo) adapter.getItem(position);
        if (item != null) {
            String userID = item.getUserID();
            BaseQuestionEntity question = fragment.questionInfo;
            // Clicks on the question's own author are ignored unless the question shows its name.
            if (!TextUtils.isEmpty(userID) && question != null && (!TextUtils.equals(userID, question.getUserId()) || question.isShowName())) {
                // Tapping the current user opens the edit page instead of a profile.
                if (TextUtils.equals(userID, LoginSession.getInstance().getUserId())) {
                    UserInfoEditActivity.onStartActivity();
                    return;
                }
                ExpertInfo cached = UserInfoManager.getInstance().getExpertInfo(userID);
                // A profile missing from the cache is opened as a new profile holding only the
                // user id.
                ExpertInfo profile = cached == null ? new ExpertInfo(userID) : cached;
                AppRouter.openUserDetail(profile);
            }
        }
    }

}
