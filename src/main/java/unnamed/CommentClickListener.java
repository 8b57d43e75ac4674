package unnamed;

import io.reactivex.Flowable;

import android.text.TextUtils;

import com.peltavan.android.full.user.main.ui.activity.LoginFirstActivity;
import com.peltavan.android.full.user.publics.ui.view.NestedRecyclerView;
import com.peltavan.android.full.user.wb.ui.activity.WbDetailActivity;

import java.util.HashSet;
import java.util.TreeMap;

/**
 * Handles comment actions inside one feed post at a fixed adapter position.
 */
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

        if (TextUtils.isEmpty(item.getCommentId())) return;

        WbDetailActivity.startDetailFromNotification(owner.getId(), item.getCommentId());
    }

    @Override
    public final void onReplyClick(Item item) {
        if (item == null) return;

        item.setExpanded(!item.isExpanded());

        // position may be out of range if the feed changed after binding; no change is notified
        // then.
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
        // visibleKeys rejects duplicates, so a second tap on the same comment sends nothing.
        if (!visibleKeys.add(commentId)) return;

        if (!LoginSession.getInstance().isLoggedIn()) {
            // The key is removed when the user is not logged in, so the same comment can be tapped
            // again later.
            visibleKeys.remove(commentId);
            int loginCode = LoginFirstActivity.DEFAULT_CODE;
            LoginFirstActivity.LoginRedirect redirect = null;
            redirect.redirectToLogin();
            return;
        }

        TreeMap params = TimedMapFactory.createTimedMap("commentid", commentId);
        Flowable upstream = GeiliApi.wrapFlowable(
                GeiliApi.apiService.post("https://api.app-backend.example/cgibinv5/zanweibocomment", params)
        ).subscribeOn(Schedulers.IO).observeOn(AndroidSchedulers.mainThread());

        ZanSuccessConsumer onSuccess = new ZanSuccessConsumer(adapter, commentId, postId);
        RemoveAndShowErrorConsumer onError = new RemoveAndShowErrorConsumer(adapter, commentId);
        LambdaSubscriber subscriber = new LambdaSubscriber(onSuccess, onError);

        upstream.subscribe(subscriber);
        // The subscriber is kept in stateHelper only after it has subscribed.
        adapter.stateHelper.add(subscriber);
    }
}
