package unnamed;

import com.peltavan.android.full.user.R;
import io.reactivex.functions.Consumer;
import java.util.ArrayList;
import java.util.List;

/**
 * A further page of a counsellor's videos: appends it and moves firstPage on to it. An empty page
 * leaves firstPage and tells that there are no more videos.
 */
public final class VideoListLoadMoreConsumer implements Consumer<Object> {
    public final VideoListViewModel viewModel;
    public final int page;
    public final int kind;

    public VideoListLoadMoreConsumer(VideoListViewModel viewModel, int page, int kind) {
        this.viewModel = viewModel;
        this.page = page;
        this.kind = kind;
    }

    @Override
    public final void accept(Object result) {
        List<VideoCourse> courses = ((VideoCourseResponse) result).getCourses();
        if (courses == null || courses.isEmpty()) {
            viewModel.statusCode.postValue(R.string.common_none_more_video_data);
        } else {
            viewModel.firstPage = page;
            viewModel.videoList.addAll(courses);
            viewModel.listState.postValue(new ArrayList<VideoCourse>(viewModel.videoList));
        }
        viewModel.loadMoreDone.postValue(null);
    }
}
