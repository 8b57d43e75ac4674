package unnamed;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * A further page of search results: the page counter moves on only when the page brings results,
 * and the whole list is published again. Pages of an older search are dropped.
 */
public final class SearchNextConsumer implements Consumer<Object> {
    public final SearchViewModel viewModel;
    public final int requestId;
    public final int page;

    public SearchNextConsumer(SearchViewModel viewModel, int requestId, int page) {
        this.viewModel = viewModel;
        this.requestId = requestId;
        this.page = page;
    }

    @Override
    public final void accept(Object result) {
        if (requestId != viewModel.pendingRequests) {
            return;
        }
        List<ExpertInfo> experts = ((ExpertResponse) result).getExperts();
        if (experts != null && !experts.isEmpty()) {
            viewModel.currentPage = page;
            viewModel.expertList.addAll(experts);
        }
        viewModel.songsData.postValue(new ArrayList(viewModel.expertList));
    }
}
