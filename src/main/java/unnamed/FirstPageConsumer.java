package unnamed;

import io.reactivex.functions.Consumer;
import java.util.ArrayList;
import java.util.List;

/**
 * The first page of a post feed: it replaces the feed's posts, and a copy is posted.
 */
public final class FirstPageConsumer implements Consumer<Object> {
    public final RequestViewModel viewModel;
    public final int kind;

    public FirstPageConsumer(RequestViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public final void accept(Object result) {
        List posts = ((ApiListResponse) result).getItems();
        viewModel.items.clear();
        if (posts != null) {
            viewModel.items.addAll(posts);
        }
        viewModel.resultsLive.postValue(new ArrayList(viewModel.items));
    }
}
