package unnamed;

import io.reactivex.functions.Consumer;

/**
 * The server took the online status chosen in UserInfoEditActivity's dialog (0 online, 1
 * invisible): the page hears which.
 */
public final class InvisibleSuccessListener implements Consumer<Object> {
    public final UserInfoViewModel viewModel;
    public final int status;

    public InvisibleSuccessListener(UserInfoViewModel viewModel, int status) {
        this.viewModel = viewModel;
        this.status = status;
    }

    @Override
    public final void accept(Object result) {
        viewModel.invisibleResult.postValue(status);
    }
}
