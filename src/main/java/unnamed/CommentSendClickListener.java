package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.peltavan.android.full.user.wb.ui.activity.WbDetailActivity;

/**
 * Send in the comment box of a post: the text becomes a comment on the post and the box closes.
 */
public final class CommentSendClickListener implements View.OnClickListener {
    public final WbDetailActivity activity;
    public final EditText input;
    public final WeiboPost post;
    public final PopupWindow popupWindow;

    public CommentSendClickListener(WbDetailActivity activity, EditText input, WeiboPost post, PopupWindow popupWindow) {
        this.activity = activity;
        this.input = input;
        this.post = post;
        this.popupWindow = popupWindow;
    }

    @Override
    public final void onClick(View view) {
        activity.viewModel.addComment(input.getText().toString(), null);
        popupWindow.dismiss();
    }
}
