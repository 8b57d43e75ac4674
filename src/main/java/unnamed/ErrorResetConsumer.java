/*
 * Posts null to recordsLiveData only when the version captured at construction still equals the
 * view model's totalCount. A callback whose version no longer matches changes nothing.
 */
package unnamed;

public final class ErrorResetConsumer implements io.reactivex.functions.Consumer {
    public final RecordViewModel viewModel;
    public final int version;

    public ErrorResetConsumer(RecordViewModel recordViewModel, int version) {
        this.viewModel = recordViewModel;
        this.version = version;
    }

    @Override
    public final void accept(Object obj) {
        RecordViewModel recordViewModel = this.viewModel;
        int totalCount = recordViewModel.totalCount;
        if (this.version != totalCount) {
            return;
        }
        recordViewModel.recordsLiveData.postValue(null);
    }
}
