package unnamed;

import android.text.TextUtils;

import com.peltavan.android.full.user.R;

import io.reactivex.functions.Consumer;

/**
 * A failed first page of a question search: the message is shown and the loading state ends.
 */
public final class FirstPageError implements Consumer<Throwable> {
    public final SearchQuestionViewModel viewModel;
    public final int version;
    public final int type;

    public FirstPageError(SearchQuestionViewModel viewModel, int version, int type) {
        this.viewModel = viewModel;
        this.version = version;
        this.type = type;
    }

    @Override
    public final void accept(Throwable th) {
        if (version != viewModel.requestVersion) {
            return;
        }
        String message = th.getMessage();
        viewModel.messageData.postValue(TextUtils.isEmpty(message) ? viewModel.application.getString(R.string.net_empty_tip_1) : message);
        viewModel.loadingData.postValue(Boolean.TRUE);
    }
}
