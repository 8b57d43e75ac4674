/*
 * accept treats the result as ApiResponse2. When isSuccess holds, it posts the post's position to
 * codeLive; otherwise it posts the server's msg to messageLive, so a refused toggle shows its
 * reason.
 */
package unnamed;

import io.reactivex.functions.Consumer;

/**
 * The like of the post at this position was toggled on the server.
 */
public final class ItemsSuccessConsumer implements Consumer<Object> {
    public final RequestViewModel viewModel;
    public final int position;
    public final int kind;

    public ItemsSuccessConsumer(RequestViewModel viewModel, int position, int kind) {
        this.viewModel = viewModel;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public final void accept(Object result) {
        ApiResponse2 response = (ApiResponse2) result;
        if (response.isSuccess()) {
            viewModel.codeLive.postValue(position);
        } else {
            viewModel.messageLive.postValue(response.msg);
        }
    }
}
