/*
 * A LiveData Observer that, based on the kind fixed at construction, updates one of four
 * activities. Kind 0 restores saved image URLs on ListenerUserInfoEditActivity and ignores the
 * value; kind 1 shows posts or an empty view on MyWbListActivity; kind 2 shows a string message on
 * QuestionCreateTwoActivity; any other kind adds the current user's reply at the top of a post on
 * WbAllListActivity and redraws that row. The activity's runtime type must match the kind, or the
 * cast throws.
 */
package unnamed;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.mine.ui.activity.ListenerUserInfoEditActivity;
import com.peltavan.android.full.user.publics.base.BaseActivity;
import com.peltavan.android.full.user.question.ui.activity.QuestionCreateTwoActivity;
import com.peltavan.android.full.user.wb.ui.activity.MyWbListActivity;
import com.peltavan.android.full.user.wb.ui.activity.WbAllListActivity;

import java.util.ArrayList;
import java.util.List;

public final class ActivityUpdateCallback implements androidx.lifecycle.Observer<Object> {
    public final int kind;
    public final BaseActivity activity;

    public ActivityUpdateCallback(BaseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        BaseActivity baseActivity = this.activity;
        switch (this.kind) {
            case 0:
                ListenerUserInfoEditActivity listenerUserInfoEditActivity = (ListenerUserInfoEditActivity) baseActivity;
                ArrayList imageUrls = listenerUserInfoEditActivity.imageUrls;
                List list = listenerUserInfoEditActivity.previousImageUrls;
                // Runs only when a saved copy exists: the current URLs are replaced by it, and
                // clearing it to null makes a repeat notification do nothing.
                if (list != null) {
                    imageUrls.clear();
                    imageUrls.addAll(list);
                    listenerUserInfoEditActivity.previousImageUrls = null;
                    listenerUserInfoEditActivity.syncQualificationAdapter();
                    return;
                }
                return;
            case 1:
                MyWbListActivity myWbListActivity = (MyWbListActivity) baseActivity;
                List<CommunityPost> posts = (List) obj;
                // A null value and an empty list are treated the same and both show the empty
                // view.
                if (posts == null || posts.isEmpty()) {
                    myWbListActivity.showEmptyView(R.mipmap.ic_no_data, R.string.my_wb_empty_tip_1, R.string.my_wb_empty_tip_2);
                    return;
                } else {
                    myWbListActivity.updateListViewData(posts);
                    return;
                }
            case 2:
                BaseActivity questionActivity = (QuestionCreateTwoActivity) baseActivity;
                String str = (String) obj;
                questionActivity.showMsg(str);
                return;
            default:
                WbAllListActivity wbAllListActivity = (WbAllListActivity) baseActivity;
                // Payload array: slot 0 is the reply text, slot 1 the post id as an Integer, and
                // slot 2 the Reply being answered or null.
                Object[] objArr = (Object[]) obj;
                String content = (String) objArr[0];
                int intValue = ((Integer) objArr[1]).intValue();
                Reply chatMessageData = (Reply) objArr[2];
                int findPositionById = wbAllListActivity.findPositionById(intValue);
                // A negative position means the post is no longer in the list, so the reply is not
                // added and nothing is redrawn.
                if (findPositionById >= 0) {
                    CommunityPost communityPost = (CommunityPost) wbAllListActivity.simpleAdapter.getData().get(findPositionById);
                    List<Item> replayList = communityPost.getReplayList();
                    // A fresh list is used when there are no replies, and it is stored on the
                    // post here.
                    if (replayList == null) {
                        replayList = new ArrayList<>();
                        communityPost.setReplayList(replayList);
                    }
                    Item item = new Item();
                    item.setContent(content);
                    // The author id comes from the login session; the nickname is set only when
                    // stored user info can be loaded.
                    item.setUserId(LoginSession.getInstance().getUserId());
                    UserInfo userInfo = HmsLogUtils.loadUserSession(UserConfigStore.getInstance());
                    if (userInfo != null) {
                        item.setNickname(userInfo.getNickname());
                    }
                    // The reply target name and id are set only when answering a specific reply
                    // rather than the post.
                    if (chatMessageData != null) {
                        item.setReplyName(chatMessageData.getNickname());
                        item.setReplyId(chatMessageData.getId());
                    }
                    // Index 0 puts the newest reply first, and the count is raised by one to
                    // match.
                    replayList.add(0, item);
                    communityPost.setReplyCount(communityPost.getReplyCount() + 1);
                    BaseQuickAdapter listAdapter = wbAllListActivity.simpleAdapter;
                    // Data positions are offset by one when a header is present: data index 3 with
                    // a header redraws adapter row 4.
                    listAdapter.notifyItemChanged(findPositionById + (listAdapter.hasHeaderLayout() ? 1 : 0));
                    return;
                }
                return;
        }
    }
}
