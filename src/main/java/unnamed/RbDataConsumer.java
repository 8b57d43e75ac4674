/*
 * Rx consumer that posts the stored record id and the received SoapReportResponse, as a
 * two-element array, to the view model's reportResultLiveData.
 */
package unnamed;

public final class RbDataConsumer implements io.reactivex.functions.Consumer {
    public final CallRecordViewModel viewModel;
    public final String recordId;

    public RbDataConsumer(CallRecordViewModel callRecordViewModel, String str) {
        this.viewModel = callRecordViewModel;
        this.recordId = str;
    }

    @Override
    public final void accept(Object obj) {
        this.viewModel.reportResultLiveData.postValue(new Object[]{this.recordId, (SoapReportResponse) obj});
    }
}
