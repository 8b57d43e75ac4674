/*
 * Rx consumer that ignores the emitted item and posts two signals in order: null to the view
 * model's finishLiveData, then the stored message to resultLiveData.
 */
package unnamed;

public final class UploadResultConsumer implements io.reactivex.functions.Consumer {
    public final ProfileUploadViewModel viewModel;
    public final LiveEvent resultLiveData;
    public final String message;


    public UploadResultConsumer(ProfileUploadViewModel viewModel, LiveEvent resultLiveData, String message) {
        this.viewModel = viewModel;
        this.resultLiveData = resultLiveData;
        this.message = message;
    }
    @Override
    public final void accept(Object o) {
        viewModel.finishLiveData.postValue(null);
        resultLiveData.postValue(this.message);

    }
}
