/*
 * An RxJava success consumer for the bind request: whatever result object arrives is ignored, and
 * it only posts TRUE to bindWxResult for observers to react to.
 */
package unnamed;

import io.reactivex.functions.Consumer;

/**
 * WeChat was bound to the account: UserInfoEditActivity hears of it.
 */
public final class WechatBindSuccessListener implements Consumer<Object> {
    public final UserInfoViewModel viewModel;
    public final int kind;

    public WechatBindSuccessListener(UserInfoViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public final void accept(Object result) {
        // postValue lets this run off the main thread.
        viewModel.bindWxResult.postValue(Boolean.TRUE);
    }
}
