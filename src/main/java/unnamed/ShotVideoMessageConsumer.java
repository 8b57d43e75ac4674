/*
 * Callback for a comment posted on a video detail screen. It prepends a local comment entry to the
 * open comment dialog's list, then asks the view model to refresh the current video. Nothing
 * happens when no video is loaded.
 */
package unnamed;

import android.text.TextUtils;

import com.peltavan.android.full.user.shotvideo.ui.activity.ExpertShotVideoDetailActivity;

public final class ShotVideoMessageConsumer implements MessageCallback {
    public final ExpertShotVideoDetailActivity activity;

    public ShotVideoMessageConsumer(ExpertShotVideoDetailActivity expertShotVideoDetailActivity) {
        this.activity = expertShotVideoDetailActivity;
    }

    @Override
    public final void onMessage(Object obj) {
        String str;
        CommentResponse.ChatMessageData messageBean;
        // The message is read as [text, server message data]; a null array gives empty text and no
        // data.
        Object[] objArr = (Object[]) obj;
        ExpertShotVideoDetailActivity expertShotVideoDetailActivity = this.activity;
        if (expertShotVideoDetailActivity.currentVideo == null) {
            return;
        }
        String str2 = "";
        if (objArr != null) {
            str = (String) objArr[0];
        } else {
            str = str2;
        }
        if (objArr != null) {
            messageBean = (CommentResponse.ChatMessageData) objArr[1];
        } else {
            messageBean = null;
        }
        // A local entry is built only when the dialog exists and the text is nonempty, while the
        // refresh at the end runs in either case.
        if (expertShotVideoDetailActivity.commentDialog != null && !TextUtils.isEmpty(str)) {
            CommentData commentData = new CommentData();
            commentData.setContent(str);
            commentData.setUserid(LoginSession.getInstance().getUserId());
            UserInfo loadUserSession = HmsLogUtils.loadUserSession(UserConfigStore.getInstance());
            if (loadUserSession != null) {
                commentData.setUsername(loadUserSession.getNickname());
                commentData.setFacejpg(loadUserSession.getFaceJPG());
            }
            // Insert time is whole seconds since the epoch, as a string.
            commentData.setInserttime(String.valueOf(System.currentTimeMillis() / 1000));
            if (messageBean != null) {
                // The server id and delete permission are copied only when message data came with
                // the text.
                commentData.setId(messageBean.getId());
                commentData.setCanDelete(messageBean.getCanDelete());
            }
            MessageListHolder messageListHolder = expertShotVideoDetailActivity.commentDialog;
            if (messageListHolder.adapter != null) {
                // Inserted at index 0 so the new comment appears first; without an adapter the
                // entry is not added at all.
                messageListHolder.comments.add(0, commentData);
                messageListHolder.adapter.update(messageListHolder.comments);
            }
        }
        expertShotVideoDetailActivity.viewModel.refresh(expertShotVideoDetailActivity.currentVideo.getId());
    }
}
