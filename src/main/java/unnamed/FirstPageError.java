package unnamed;

import android.text.TextUtils;

import com.peltavan.android.full.user.R;

/**
 * A failed first page of a list, unless a newer first-page request has been sent since. A
 * question search shows the message and ends its loading state; a video list shows its load
 * error (a null list) and the message.
 */
public final class FirstPageError implements io.reactivex.functions.Consumer<Throwable> {
    public final Object viewModel;
    public final int version;
    public final int type;

    public FirstPageError(Object viewModel, int version) {
        this(viewModel, version, 0);
    }

    public FirstPageError(Object viewModel, int version, int type) {
        this.viewModel = viewModel;
        this.version = version;
        this.type = type;
    }

    @Override
    public final void accept(Throwable th) {
        if (viewModel instanceof SearchQuestionViewModel) {
            SearchQuestionViewModel model = (SearchQuestionViewModel) viewModel;
            if (version != model.requestVersion) {
                return;
            }
            String message = th.getMessage();
            model.messageData.postValue(TextUtils.isEmpty(message) ? model.getApplication().getString(R.string.net_empty_tip_1) : message);
            model.loadingData.postValue(Boolean.TRUE);
            return;
        }
        BaseListViewModel model = (BaseListViewModel) viewModel;
        if (version != model.selectedIndex) {
            return;
        }
        model.resultsLiveData.postValue(null);
        model.errorLiveData.postValue(th.getMessage());
    }
}
