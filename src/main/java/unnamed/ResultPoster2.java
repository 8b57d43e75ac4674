package unnamed;

import java.util.ArrayList;

/**
 * Error callback that republishes the cached items for the current request only.
 */
public final class ResultPoster2 implements Consumer2 {
    public final int requestId;
    public final ResultViewModel viewModel;

    public ResultPoster2(ResultViewModel viewModel, int i) {
        this.viewModel = viewModel;
        this.requestId = i;
    }

    @Override
    public final void accept(Object obj) {
        Throwable e = (Throwable) obj;
        ResultViewModel viewModel = this.viewModel;
        // Results from superseded requests are dropped.
        if (this.requestId != viewModel.currentId) {
            return;
        }
        // Posts a copy of the items plus TRUE; the error itself is not used.
        viewModel.result.postValue(new Object[]{new ArrayList<>(viewModel.items), Boolean.TRUE});
    }
}
