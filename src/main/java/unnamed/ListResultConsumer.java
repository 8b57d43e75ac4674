/*
 * Applies one page of expert reviews to the ReviewListViewModel: page 1 rebuilds the model's items
 * list and posts that list itself to firstPageData, and any other page posts only its own data to
 * nextPageData, leaving items untouched.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public final class ListResultConsumer implements Consumer {
    public final ReviewListViewModel viewModel;
    public final int page;

    public ListResultConsumer(ReviewListViewModel viewModel, int page) {
        this.viewModel = viewModel;
        this.page = page;
    }

    @Override
    public final void accept(Object obj) {
        ExpertReview data = (ExpertReview) obj;
        ReviewListViewModel viewModel = this.viewModel;
        ArrayList arrayList = viewModel.items;
        int i = this.page;
        List<ExpertReview> list = null;
        // The first page replaces the cached items; later pages are posted as they come.
        if (i == 1) {
            // Null data or an empty list on page 1 still clears items, so an empty list is posted.
            if (data != null) {
                list = data.getData();
            }
            arrayList.clear();
            if (list != null && !list.isEmpty()) {
                arrayList.addAll(data.getData());
            }
            viewModel.firstPageData.postValue(arrayList);
            return;
        }
        // A later page with null data posts null.
        viewModel.nextPageData.postValue(data != null ? data.getData() : list);
    }
}
