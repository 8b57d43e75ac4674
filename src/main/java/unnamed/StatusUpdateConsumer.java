/*
 * Rx consumer that posts a tag, a detail and the response code of an ApiResponse2, as one Object
 * array, to the view model's listLive event.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class StatusUpdateConsumer implements Consumer {

    public final RequestViewModel viewModel;
    public final String tag;
    public final String detail;
    public StatusUpdateConsumer(RequestViewModel requestViewModel, String tag, String detail) {
        this.viewModel = requestViewModel;
        this.tag = tag;
        this.detail = detail;
    }

    @Override
    public final void accept(Object obj) {
        ApiResponse2 header = (ApiResponse2) obj;
        LiveEvent liveEvent = this.viewModel.listLive;
        // A missing response is reported with code -1.
        Integer num = -1;
        if (header != null) {
            num = header.code;
        }
        // The array order is tag, detail, code, so observers must read the values by index in that
        // order.
        liveEvent.postValue(new Object[]{this.tag, this.detail, num});
    }
}
