/*
 * RxJava success callback that ignores the response and posts Boolean.TRUE to the view model's
 * unbindWxResult; postValue lets it run on a background thread.
 */
package unnamed;

import io.reactivex.functions.Consumer;

/**
 * WeChat was unbound: UserInfoEditActivity hears of it.
 */
public final class UnbindWxSuccessListener implements Consumer<Object> {
    public final UserInfoViewModel viewModel;
    public final int kind;

    public UnbindWxSuccessListener(UserInfoViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public final void accept(Object result) {
        viewModel.unbindWxResult.postValue(Boolean.TRUE);
    }
}
