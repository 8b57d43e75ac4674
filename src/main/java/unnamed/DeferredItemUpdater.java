package unnamed;

import android.text.TextUtils;

import com.peltavan.android.full.user.wb.ui.activity.WbDetailActivity;

public final class DeferredItemUpdater implements Runnable {
    public final WbDetailActivity activity;
    public final String wbId;
    public final String commentId;
    public final Item item;

    public DeferredItemUpdater(WbDetailActivity wbDetailActivity, String str, String str2, Item item) {
        this.activity = wbDetailActivity;
        this.wbId = str;
        this.commentId = str2;
        this.item = item;
    }

    @Override // java.lang.Runnable
    public final void run() {
        WbDetailActivity activity = this.activity;
        String str = this.wbId;
        String str2 = activity.wbId;
        if (TextUtils.equals(str, str2)) {
            String str3 = this.commentId;
            String str4 = activity.replyCommentId;
            if (TextUtils.equals(str3, str4)) {
                activity.showReplyInput((Reply) this.item);
            }
        }
    }
}
