/*
 * RxJava consumer that ignores the emitted item and posts the stored value to the view model's
 * reportIdLiveData on each call.
 */
package unnamed;

public final class ReportIdPoster implements io.reactivex.functions.Consumer {
    public final CallRecordViewModel viewModel;

    public final long value;

    public ReportIdPoster(CallRecordViewModel viewModel, long value) {
        this.viewModel = viewModel;
        this.value = value;
    }

    @Override
    public final void accept(Object obj) {
        viewModel.reportIdLiveData.postValue(this.value);
    }

}
