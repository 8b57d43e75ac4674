/*
 * Receives pages of group members from the V2TIM group manager and fills a
 * QuestionDetailFragment's answer adapter with them. The signed-in user is skipped, the question's
 * author is inserted at the front, and everyone else is appended. The browsing layout is made
 * visible once a non-empty page arrives. While a result carries a non-zero next sequence, it
 * requests the next page with a fresh callback bound to the same fragment, so pages chain until
 * the sequence is 0 or the fragment has no chat info.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

public final class GroupMemberListCallback implements V2TIMValueCallback<V2TIMGroupMemberInfoResult> {

    public final QuestionDetailFragment fragment;

    public GroupMemberListCallback(QuestionDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError(int code, String desc) {
        String message = StringHelper.concat("getGroupMemberList:onError:", desc);
        ThreadPoolExecutor executor = LogUtils.executor;
        TextUtils.isEmpty(message);
    }

    @Override
    public final void onSuccess(V2TIMGroupMemberInfoResult result) {
        ThreadPoolExecutor executor = LogUtils.executor;
        TextUtils.isEmpty("getGroupMemberList:onSuccess:");
        List<V2TIMGroupMemberFullInfo> groupMemberInfoList = result.getMemberInfoList();
        // A null or empty page adds nothing, but it still falls through to the paging check below.
        if (groupMemberInfoList != null && !groupMemberInfoList.isEmpty()) {
            for (V2TIMGroupMemberFullInfo item : groupMemberInfoList) {
                if (!ObjectUtils.equal(item.getUserID(),
                        LoginSession.getInstance().getUserId())) {
                    // With no question loaded, every member is appended. Otherwise a member whose
                    // id equals the author id goes to position 0, ahead of the members already
                    // added.
                    if (fragment.questionInfo == null ||
                            !ObjectUtils.equal(fragment.questionInfo.getAuthorId(),
                                    item.getUserID())) {
                        if (fragment.answerAdapter != null)
                            fragment.answerAdapter.add(item);
                    } else {
                        if (fragment.answerAdapter != null)
                            fragment.answerAdapter.add(item, 0);
                    }
                }
            }
            if (fragment.browsingLayout != null &&
                    fragment.browsingLayout.getVisibility() == View.GONE) {
                if (fragment.browsingLayout != null) {
                    fragment.browsingLayout.setVisibility(View.VISIBLE);
                }
            }
        }
        // Each page's callback issues the next request itself and passes along the returned
        // sequence. A result with sequence 0 ends the chain.
        if (result.getNextSeq() != 0) {
            long nextSeq = result.getNextSeq();
            ChatInfo chatInfo = fragment.chatInfo;
            if (chatInfo != null) {
                // Fetch the next page of members
                V2TIMManager.getGroupManager().getGroupMemberList(chatInfo.getId(),
                        0, nextSeq,
                        new GroupMemberListCallback(fragment));

            }
        }
    }
}
