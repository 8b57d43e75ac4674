/*
 * Handles the answer to a first-page request on VideoListViewModel. The cached list is rebuilt
 * from the answer, and a server refusal posts its message. Observers then get a copy of the list
 * and a refresh-done signal.
 */
package unnamed;

import io.reactivex.functions.Consumer;
import java.util.ArrayList;
import java.util.List;

/**
 * First page of a counsellor's videos: replaces the cached list and posts a copy to listState,
 * then signals refreshDone.
 */
public final class VideoListRefreshConsumer implements Consumer<Object> {
    public final VideoListViewModel viewModel;
    public final int kind;

    public VideoListRefreshConsumer(VideoListViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public final void accept(Object result) {
        VideoCourseResponse response = (VideoCourseResponse) result;
        // The list is cleared before the null check, so an answer with no courses leaves an empty
        // list rather than the old one.
        viewModel.videoList.clear();
        List<VideoCourse> courses = response.getCourses();
        if (courses != null) {
            viewModel.videoList.addAll(courses);
        }
        // The list is still posted when the server refuses, so the page shows whatever came back.
        if (!response.isSuccess()) {
            viewModel.errorMessage.postValue(response.msg);
        }
        viewModel.listState.postValue(new ArrayList<VideoCourse>(viewModel.videoList));
        viewModel.refreshDone.postValue(null);
    }
}
