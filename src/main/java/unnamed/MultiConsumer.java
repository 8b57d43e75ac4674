/*
 * Hands a value given to a Consumer to one view model's live data; the kind fixed at construction
 * picks both the view model type and the handling. The cast throws ClassCastException when kind
 * and viewModel do not match.
 */
package unnamed;

public final class MultiConsumer implements Consumer {

    public final int kind;

    public final BaseViewModel4 viewModel;

    public MultiConsumer(BaseViewModel4 viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object value) {
        BaseViewModel4 target = this.viewModel;
        switch (this.kind) {
            case 0:
                // Kind 0 posts null to listState whatever Throwable arrives.
                VideoListViewModel videoListViewModel = (VideoListViewModel) target;
                Throwable it = (Throwable) value;
                videoListViewModel.listState.postValue(null);
                return;
            case 1:
                ImageUploadViewModel imageUploadViewModel = (ImageUploadViewModel) target;
                UserInfo result = (UserInfo) value;
                LiveEvent<UserInfo> resultData = imageUploadViewModel.resultData;
                // Posts the nested info only when both data and its info are present, and null
                // otherwise, so each upload response posts a value.
                if (result.getData() != null && result.getData().getInfo() != null) {
                    resultData.postValue(result.getData().getInfo());
                } else {
                    resultData.postValue(null);
                }

                return;
            default:
                ((ExpertPageViewModel) target).stateLive.postValue(Boolean.TRUE);
                return;
        }
    }
}
