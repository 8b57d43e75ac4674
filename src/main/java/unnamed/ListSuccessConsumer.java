package unnamed;

import io.reactivex.functions.Consumer;

/**
 * The user's comment on the post at this position went through: [text, position, no reply target] goes to dataLive.
 */
public final class ListSuccessConsumer implements Consumer<Object> {
    public final RequestViewModel viewModel;
    public final String text;
    public final int position;

    public ListSuccessConsumer(RequestViewModel viewModel, String text, int position) {
        this.viewModel = viewModel;
        this.text = text;
        this.position = position;
    }

    @Override
    public final void accept(Object result) {
        ApiResponse2 response = (ApiResponse2) result;
        if (response.isSuccess()) {
            viewModel.dataLive.postValue(new Object[]{text, position, null});
        } else {
            viewModel.messageLive.postValue(response.msg);
        }
    }
}
