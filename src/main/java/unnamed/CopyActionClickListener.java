/*
 * Copies the reply captured at construction to the system clipboard as plain text labelled
 * "comment", then confirms with a short toast.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import com.peltavan.android.full.user.wb.ui.activity.WbDetailActivity;
import com.tencent.qcloud.tim.uikit.component.action.PopActionClickListener;

/**
 * "Copy" in a comment's menu: the comment's text goes to the clipboard.
 */
public final class CopyActionClickListener implements PopActionClickListener {
    public final WbDetailActivity activity;
    public final Reply reply;

    public CopyActionClickListener(WbDetailActivity activity, Reply reply) {
        this.activity = activity;
        this.reply = reply;
    }

    @Override
    public final void onActionClick(int position, Object data) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Without a clipboard service nothing is copied and no toast appears.
        if (clipboard != null) {
            // A null content is copied as an empty string rather than passed as null.
            clipboard.setPrimaryClip(ClipData.newPlainText("comment", reply.getContent() == null ? "" : reply.getContent()));
            Toast.makeText(activity, "已复制", Toast.LENGTH_SHORT).show();
        }
    }
}
