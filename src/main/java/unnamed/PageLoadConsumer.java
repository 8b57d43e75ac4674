/*
 * Handles one page of course results for a list view model: it appends the page to the model's
 * shared items and publishes a copy of the whole list.
 */
package unnamed;

import io.reactivex.functions.Consumer;
import java.util.ArrayList;
import java.util.List;

public final class PageLoadConsumer implements Consumer<Object> {
    public final BaseListViewModel owner;
    public final int requestId;
    public final int page;

    public PageLoadConsumer(BaseListViewModel baseListViewModel, int requestId, int page) {
        this.owner = baseListViewModel;
        this.requestId = requestId;
        this.page = page;
    }

    @Override
    public final void accept(Object t) {
        VideoCourseResponse bean = (VideoCourseResponse) t;
        BaseListViewModel baseListViewModelViewModel = this.owner;
        List<VideoCourse> li = baseListViewModelViewModel.items;
        int selectedIndex = baseListViewModelViewModel.selectedIndex;
        // Results for a request id that no longer matches the selected index are dropped, leaving
        // the page number and items unchanged.
        if (requestId != selectedIndex) {
            return;
        }
        baseListViewModelViewModel.currentPage = page;
        List<VideoCourse> list = bean.getCourses();
        // A null or empty page still records currentPage, and posts TRUE to loadingLiveData
        // instead of new results.
        if (list == null || list.isEmpty()) {
            baseListViewModelViewModel.loadingLiveData.postValue(Boolean.TRUE);
            return;
        }
        li.addAll(list);
        baseListViewModelViewModel.resultsLiveData.postValue(new ArrayList<>(li));
    }
}
