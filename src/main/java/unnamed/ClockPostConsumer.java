/*
 * Posts a fixed timestamp to the call record view model's id LiveData each time its Rx stream
 * emits, ignoring the emitted value.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class ClockPostConsumer implements Consumer {
    public final long timestamp;
    public final CallRecordViewModel viewModel;

    public ClockPostConsumer(CallRecordViewModel callRecordViewModel, long timestamp) {
        this.viewModel = callRecordViewModel;
        this.timestamp = timestamp;
    }

    @Override
    public final void accept(Object obj) {
        // postValue may be called from any thread; observers receive the value later on the main
        // thread.
        this.viewModel.idLiveData.postValue(Long.valueOf(this.timestamp));
    }
}
