/*
 * Confirm handler for a delete-comment dialog. On OK it reads the comment and video IDs from the
 * owning holder and posts a delete request with them. The request runs on the io scheduler, and
 * its results are observed on om.a(). Success goes to RefreshAfterDeleteConsumer and errors go to
 * RequestErrorConsumer with code 3. Cancel does nothing.
 */
package unnamed;

import io.reactivex.schedulers.Schedulers;

import android.text.TextUtils;
import android.view.View;

import com.peltavan.android.full.user.shotvideo.ui.activity.ExpertShotVideoDetailActivity;

import java.util.TreeMap;

public final class CommentDeleteClickListener implements ComposeDialog.DialogClickListener {
    public final MessageListHolder owner;

    public CommentDeleteClickListener(MessageListHolder viewHolder) {
        owner = viewHolder;
    }

    @Override
    public void onBtCancelClick(View v) {
    }

    @Override
    public void onBtOkClick(View v) {
        String commentId = owner.commentId;
        // Nothing is sent when either ID is null or empty. The owner's activity is cast to
        // ExpertShotVideoDetailActivity, so it must be one.
        if (commentId != null) {
            ExpertShotVideoDetailActivity activity = (ExpertShotVideoDetailActivity) owner.activity;
            String videoId = owner.videoId;
            if (!TextUtils.isEmpty(videoId)) {
                VideoListViewModel viewModel = activity.viewModel;
                if (!TextUtils.isEmpty(videoId) && !TextUtils.isEmpty(commentId)) {
                    // deletes the comment on the server, the result refreshes the list
                    HttpManager.getInstance();
                    // The parameters start from a timestamped TreeMap, so the keys stay in sorted
                    // order.
                    TreeMap map = RequestParams.create(System.currentTimeMillis());
                    map.put("id", videoId);
                    map.put("commentid", commentId);
                    u43 request = HttpManager.wrap(HttpManager.apiService.post("https://api.app.example/cgibinv5/deletevideocomment", map)).g(Schedulers.io())
                            .b(om.a());
                    RefreshAfterDeleteConsumer onResult = new RefreshAfterDeleteConsumer(viewModel, commentId, videoId);
                    RequestErrorConsumer onError = new RequestErrorConsumer(viewModel, 3);
                    j94 observer = new j94<>(onResult, onError);
                    request.c(observer);
                    // Registers the subscription in the view model's disposable container, so it
                    // can be disposed together with the others.
                    viewModel.disposables.b(observer);
                }
            }
        }
    }
}
