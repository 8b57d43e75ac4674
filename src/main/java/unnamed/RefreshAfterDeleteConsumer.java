/*
 * Success handler for a comment delete. When the view model's keyword matches the video, it
 * removes the deleted comment from the list and searches that video again. In every case it then
 * posts the video ID, the deleted comment ID and the count on likeState.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;

public final class RefreshAfterDeleteConsumer implements tf1 {
    public final String videoId;
    public final String commentId;
    public final VideoListViewModel viewModel;

    public RefreshAfterDeleteConsumer(VideoListViewModel videoListViewModel, String commentId, String videoId) {
        this.viewModel = videoListViewModel;
        this.commentId = commentId;
        this.videoId = videoId;
    }

    @Override
    public final void accept(Object obj) {
        ApiDataResponse apiResponse3 = (DeleteCommentResponse) obj;
        VideoListViewModel videoListViewModel = this.viewModel;
        ArrayList arrayList = videoListViewModel.itemList;
        DeleteCommentResponse.Data data = (DeleteCommentResponse.Data) apiResponse3.getData();
        // Prefers the ID returned by the server, and falls back to the requested ID when the data
        // or its ID is empty.
        String deletedCommentId = (data == null || TextUtils.isEmpty(data.getCommentId())) ? this.commentId : data.getCommentId();
        if (TextUtils.equals(this.videoId, videoListViewModel.keyword)) {
            // Walking backwards keeps the remaining indices valid after each remove, so every
            // entry with that ID is removed.
            for (int size = arrayList.size() - 1; size >= 0; size--) {
                if (TextUtils.equals(deletedCommentId, ((CommentData) arrayList.get(size)).getId())) {
                    arrayList.remove(size);
                }
            }
            videoListViewModel.searchVideos(this.videoId);
        }
        // A count of -1 is posted when the response carries no data.
        videoListViewModel.likeState.postValue(new Object[]{this.videoId, deletedCommentId, data != null ? data.getCommentCount() : -1});
    }
}
