package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The first page of a video list: kept and posted, unless a newer first-page request has been
 * sent since (its request id no longer the list's).
 */
public final class FirstPageSuccess implements Consumer2 {
    public final Object viewModel;
    public final int requestId;

    public FirstPageSuccess(Object viewModel, int requestId) {
        this.viewModel = viewModel;
        this.requestId = requestId;
    }

    @Override
    public final void accept(Object obj) {
        BaseListViewModel model = (BaseListViewModel) viewModel;
        if (requestId != model.selectedIndex) {
            return;
        }
        VideoCourseResponse response = (VideoCourseResponse) obj;
        List<VideoCourse> list = response.getCourses();
        model.items.clear();
        if (list != null) {
            model.items.addAll(list);
        }
        if (!response.isSuccess() && response.msg != null) {
            model.errorLiveData.postValue(response.msg);
        }
        model.resultsLiveData.postValue(new ArrayList<VideoCourse>(model.items));
    }
}
