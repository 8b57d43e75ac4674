/*
 * Walks the current post's comments, counting a row for each comment not skipped, and scrolls
 * commentList to the row of the target top-level comment; with no match nothing scrolls.
 */
package unnamed;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.peltavan.android.full.user.wb.ui.activity.WbDetailActivity;

import java.util.List;

/**
 * Scrolls the comment list to the comment that a notice pointed at (a reply scrolls to the
 * comment it sits under), if the page still shows the same post.
 */
public final class ReplyRunnable implements Runnable {
    public final WbDetailActivity activity;
    public final String wbId;
    public final String replyId;
    public final Reply reply;

    public ReplyRunnable(WbDetailActivity activity, String wbId, String replyId, Reply reply) {
        this.activity = activity;
        this.wbId = wbId;
        this.replyId = replyId;
        this.reply = reply;
    }

    @Override
    public final void run() {
        // Stops if the post is gone, another post is shown, or comments are not loaded.
        if (activity.wbInfo == null || !TextUtils.equals(wbId, activity.wbId) || activity.wbInfo.getCommentList() == null) {
            return;
        }
        List<Reply> comments = activity.wbInfo.getCommentList();
        // A reply with parentId 5 targets comment "5"; a parentId of 0 or less makes the comment
        // its own target.
        String topId = reply.getParentId() > 0 ? String.valueOf(reply.getParentId()) : reply.getId();
        int row = 0;
        for (Reply comment : comments) {
            // A reply whose parent is in the list takes no row; one whose parent is missing still
            // counts one.
            if (comment.getParentId() > 0 && hasComment(comments, comment.getParentId())) {
                continue;
            }
            if (TextUtils.equals(comment.getId(), topId)) {
                RecyclerView list = activity.commentList;
                list.scrollToPosition(row);
                return;
            }
            row++;
        }
    }

    /**
     * Compares ids as strings, scanning the whole list on each call.
     */
    private static boolean hasComment(List<Reply> comments, int id) {
        for (Reply comment : comments) {
            if (TextUtils.equals(comment.getId(), String.valueOf(id))) {
                return true;
            }
        }
        return false;
    }
}
