/*
 * RxJava success callback that ignores the response and posts Boolean.TRUE to the view model's
 * unbindMobileResult; because it uses postValue, it may run on any thread.
 */
package unnamed;

import io.reactivex.functions.Consumer;

/**
 * The mobile number was unbound: UserInfoEditActivity hears of it.
 */
public final class UnbindSuccessListener implements Consumer<Object> {
    public final UserInfoViewModel viewModel;
    public final int kind;

    public UnbindSuccessListener(UserInfoViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public final void accept(Object result) {
        viewModel.unbindMobileResult.postValue(Boolean.TRUE);
    }
}
