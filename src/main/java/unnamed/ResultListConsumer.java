/*
 * Applies one page of expert review results to the view model. Results for a page other than the
 * current one are dropped. Page 1 replaces the shared data list and posts it to refreshData; other
 * pages go straight to loadMoreData.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ResultListConsumer implements ObjectConsumer {
    public final ExpertListViewModel viewModel;
    public final int page;

    public ResultListConsumer(ExpertListViewModel viewModel, int page) {
        this.viewModel = viewModel;
        this.page = page;
    }

    @Override
    public final void accept(Object obj) {
        ExpertReview result = (ExpertReview) obj;
        ExpertListViewModel viewModel = this.viewModel;
        ArrayList dataList = viewModel.dataList;
        int currentPage = viewModel.currentPage;
        int page = this.page;
        // Results for a page that is no longer the current one are dropped
        if (page != currentPage) {
            return;
        }
        List<ExpertReview> list = null;
        if (page == 1) {
            if (result != null) {
                list = result.getList();
            }
            // A null or empty first page leaves the earlier data in place, and that unchanged list
            // is still posted.
            if (list != null && !list.isEmpty()) {
                dataList.clear();
                dataList.addAll(result.getList());
            }
            viewModel.refreshData.postValue(dataList);
            return;
        }
        // Later pages never touch dataList, and a null result posts null.
        viewModel.loadMoreData.postValue(result != null ? result.getList() : list);
    }
}
