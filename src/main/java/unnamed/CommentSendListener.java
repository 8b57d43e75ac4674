/*
 * Send-button handler for a comment popup on a post detail screen. Text that is non-blank after
 * trimming is passed, untrimmed, to the activity's view model with a null second argument, but
 * only when a post is attached.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.peltavan.android.full.user.wb.ui.activity.WbDetailActivity;

public final class CommentSendListener implements View.OnClickListener {
    public final WbDetailActivity this$0;
    public final EditText val$etComment;
    public final WeiboPost val$wbInfo;
    public final PopupWindow val$popupWindow;

    public CommentSendListener(WbDetailActivity wbDetailActivity, EditText editText, WeiboPost communityPost, PopupWindow popupWindow) {
        this.this$0 = wbDetailActivity;
        this.val$etComment = editText;
        this.val$wbInfo = communityPost;
        this.val$popupWindow = popupWindow;
    }

    @Override
    public final void onClick(View view) {
        String string = this.val$etComment.getText().toString();
        if (!TextUtils.isEmpty(string.trim()) && this.val$wbInfo != null) {
            this.this$0.viewModel.addComment(string, null);
        }
        // The popup closes on every click, including when nothing was sent.
        this.val$popupWindow.dismiss();
    }
}
