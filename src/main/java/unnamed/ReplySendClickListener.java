package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.peltavan.android.full.user.wb.ui.activity.WbDetailActivity;

/**
 * Send in the reply box under a comment: the text becomes a reply to that comment, or a comment
 * on the post when no comment was picked, and the box closes.
 */
public final class ReplySendClickListener implements View.OnClickListener {
    public final WbDetailActivity activity;
    public final EditText input;
    public final Reply reply;
    public final PopupWindow popupWindow;

    public ReplySendClickListener(WbDetailActivity activity, EditText input, Reply reply, PopupWindow popupWindow) {
        this.activity = activity;
        this.input = input;
        this.reply = reply;
        this.popupWindow = popupWindow;
    }

    @Override
    public final void onClick(View view) {
        activity.viewModel.addComment(input.getText().toString(), reply);
        popupWindow.dismiss();
    }
}
