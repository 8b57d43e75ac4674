package unnamed;

public final class PostValueConsumer3 implements io.reactivex.functions.Consumer {
    public final CallRecordViewModel viewModel;

    public final long value;

    public PostValueConsumer3(CallRecordViewModel viewModel, long value) {
        this.viewModel = viewModel;
        this.value = value;
    }

    @Override
    public final void accept(Object obj) {
        // The response is not read; each call posts the value fixed at construction.
        viewModel.reportIdLiveData.postValue(this.value);
    }

}
