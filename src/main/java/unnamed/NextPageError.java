package unnamed;

import android.text.TextUtils;

import com.peltavan.android.full.user.R;

import java.util.ArrayList;

import io.reactivex.functions.Consumer;

/**
 * A failed next page of a question search: the message is shown and the rows stay.
 */
public final class NextPageError implements Consumer<Throwable> {
    public final SearchQuestionViewModel viewModel;
    public final int version;

    public NextPageError(SearchQuestionViewModel viewModel, int version) {
        this.viewModel = viewModel;
        this.version = version;
    }

    @Override
    public final void accept(Throwable th) {
        if (version != viewModel.requestVersion) {
            return;
        }
        String message = th.getMessage();
        viewModel.messageData.postValue(TextUtils.isEmpty(message) ? viewModel.getApplication().getString(R.string.net_empty_tip_1) : message);
        viewModel.nextPageData.postValue(new Object[]{new ArrayList<>(viewModel.items), Boolean.TRUE});
    }
}
