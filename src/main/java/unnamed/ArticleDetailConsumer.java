package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Success path of the article fetch: publishes the fetched article, or an error when the answer
 * holds none.
 */
public final class ArticleDetailConsumer implements Consumer<ArticleDataResponse> {
    public final ArticleDetailViewModel viewModel;
    /** The lambda's index in its caller, as the caller passes it. */
    public final int index;

    public ArticleDetailConsumer(ArticleDetailViewModel viewModel, int index) {
        this.viewModel = viewModel;
        this.index = index;
    }

    @Override
    public final void accept(ArticleDataResponse response) {
        if (response == null || response.data == null) {
            viewModel.errorData.setValue("");
            return;
        }
        viewModel.articleData.setValue(response.data);
    }
}
