/*
 * Rx consumer for a next-page search error. It drops the event when its request id no longer
 * matches the view model's requestVersion; otherwise it posts a copy of the current items together
 * with TRUE to nextPageData.
 */
package unnamed;

import java.util.ArrayList;

import io.reactivex.functions.Consumer;

public final class SearchNextPageErrorConsumer implements Consumer<Object> {
    public final int requestId;
    public final SearchQuestionViewModel viewModel;

    public SearchNextPageErrorConsumer(SearchQuestionViewModel viewModel, int i) {
        this.viewModel = viewModel;
        this.requestId = i;
    }

    @Override
    public final void accept(Object obj) {
        SearchQuestionViewModel viewModel = this.viewModel;
        if (this.requestId != viewModel.requestVersion) {
            return;
        }
        // A copy is posted, so later changes to items don't reach observers through the posted
        // array.
        viewModel.nextPageData.postValue(new Object[]{new ArrayList<>(viewModel.items), Boolean.TRUE});
    }
}
