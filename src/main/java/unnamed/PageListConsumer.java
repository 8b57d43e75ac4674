/*
 * Handles one paged-list response for PageListState. A response whose token no longer matches
 * state.requestId is stale and is dropped. Otherwise the page advances to nextState even when the
 * response is empty; an empty or null page posts emptyData, and a non-empty page is appended to
 * dataList.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public final class PageListConsumer implements Consumer {
    public final PageListState viewModel;
    public final int token;
    public final int nextState;
    public PageListConsumer(PageListState viewModel, int token, int nextState) {
        this.viewModel = viewModel;
        this.token = token;
        this.nextState = nextState;
    }

    @Override
    public final void accept(Object response) {
        ApiDataResponse apiResponse=(ApiDataResponse)response;
        PageListState state = this.viewModel;
        ArrayList items = state.dataList;
        int tokenCurrent = state.requestId;
        if (this.token != tokenCurrent) {
            return;
        }
        state.page = this.nextState;
        List list = (List) apiResponse.getData();
        if (list == null || list.isEmpty()) {
            state.emptyData.postValue(Boolean.TRUE);
            return;
        }
        items.addAll(list);
        // A fresh copy is posted so observers never hold the live dataList, which keeps growing as
        // later pages arrive.
        state.listData.postValue(new ArrayList<>(items));
    }
}
