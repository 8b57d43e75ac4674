/*
 * Handles the four actions on a comment inside one post row of CommunityFeedAdapter. Content
 * clicks open the detail view, reply clicks toggle expansion and redraw the row, and like-menu
 * clicks open the adapter's pop menu. The expand action sends a like request for the comment. It
 * uses the adapter's visibleKeys set to block a repeat while one is in flight, and it needs a
 * logged-in session. On success every reply with that comment id is marked liked and counted, and
 * the matching post rows are redrawn.
 */
package unnamed;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import android.text.TextUtils;

import com.peltavan.android.full.user.main.ui.activity.LoginFirstActivity;
import com.peltavan.android.full.user.publics.ui.view.NestedRecyclerView;
import com.peltavan.android.full.user.wb.ui.activity.WbDetailActivity;

import java.util.HashSet;
import java.util.List;
import java.util.TreeMap;

public final class CommentClickListener implements CommentAdapter.CommentActionListener {
    public final CommunityFeedAdapter adapter;
    public final CommunityPost owner;
    public final int position;
    public final NestedRecyclerView recyclerView;

    public CommentClickListener(CommunityFeedAdapter adapter, CommunityPost owner, int position, NestedRecyclerView recyclerView) {
        this.adapter = adapter;
        this.owner = owner;
        this.position = position;
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onContentClick(Item item) {
        if (item == null) return;

        // A comment without an id cannot be opened, so the click is ignored.
        if (TextUtils.isEmpty(item.getCommentId())) return;

        WbDetailActivity.startDetailFromNotification(owner.getId(), item.getCommentId());
    }

    @Override
    public final void onReplyClick(Item item) {
        if (item == null) return;

        item.setExpanded(!item.isExpanded());

        // The redraw is skipped when the stored position no longer fits the adapter.
        if (position >= 0 && position < adapter.getItemCount()) {
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public final void onLikeClick(Item item) {
        if (item == null) return;

        adapter.showPopMenu(recyclerView, owner.getId(), item, position);
    }

    @Override
    public final void onExpandClick(Item item) {
        CommunityFeedAdapter adapter = this.adapter;
        String postId = owner.getId();
        HashSet<String> visibleKeys = adapter.visibleKeys;

        if (item == null) return;

        String commentId = item.getCommentId();
        if (TextUtils.isEmpty(commentId) || TextUtils.isEmpty(postId)) return;
        // add returns false if the id is already present, so a second tap while a request runs
        // does nothing.
        if (!visibleKeys.add(commentId)) return;

        if (!LoginSession.getInstance().isLoggedIn()) {
            // The key is released before the login redirect, so the like can be tried again after
            // logging in.
            visibleKeys.remove(commentId);
            LoginFirstActivity.LoginRedirect.redirectToLogin();
            return;
        }

        TreeMap params = RequestParams.of("commentid", commentId);
        // The request runs on the io scheduler, and the result is delivered on the Android main
        // thread, where adapter updates are made.
        Flowable upstream = GeiliApi.wrapFlowable(
                GeiliApi.apiService.post("https://api.app-backend.example/cgibinv5/zanweibocomment", params)
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        // The liked comment counts the like and its post's row redraws; the key is free again.
        RemoveAndShowErrorConsumer onError = new RemoveAndShowErrorConsumer(adapter, commentId);
        Disposable subscriber = upstream.subscribe(answer -> {
            adapter.visibleKeys.remove(commentId);
            List data = adapter.getData();
            for (int i = 0; i < data.size(); i++) {
                CommunityPost post = (CommunityPost) data.get(i);
                if (TextUtils.equals(post.getId(), postId) && post.getReplayList() != null) {
                    for (Item reply : post.getReplayList()) {
                        if (TextUtils.equals(reply.getCommentId(), commentId)) {
                            reply.setLikeStatus(1);
                            reply.setLikeCount(reply.getLikeCount() + 1);
                        }
                    }
                    // The adapter position shifts by one when a header is shown. For example, a
                    // post at data index 2 redraws position 3.
                    adapter.notifyItemChanged(i + (adapter.hasHeaderLayout() ? 1 : 0));
                }
            }
        }, onError);
        // The subscription is handed to the adapter's stateHelper, which then holds it.
        adapter.stateHelper.add(subscriber);
    }
}
