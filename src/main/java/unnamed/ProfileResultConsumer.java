package unnamed;

import io.reactivex.functions.Consumer;

/**
 * The listener's profile was saved (upqingsuinfo): the page shows it again.
 */
public final class ProfileResultConsumer implements Consumer<Object> {
    public final ProfileUploadViewModel viewModel;
    public final int kind;

    public ProfileResultConsumer(ProfileUploadViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        viewModel.userLiveData.postValue(viewModel.session);
    }
}
