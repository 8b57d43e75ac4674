/*
 * Consumer bound to a view model and an int key, with kind choosing the action. Kind 0 posts an
 * error message for a failed upload. Any other kind posts the key as the selected index of a
 * PresenterState.
 */
package unnamed;

public final class PostValueConsumer2 implements tf1 {
    public final int kind;
    public final BaseViewModel viewModel;
    public final int key;

    public PostValueConsumer2(BaseViewModel viewModel, int key, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.key = key;
    }

    @Override
    public final void accept(Object object) {
        int n = this.kind;
        int n2 = this.key;
        BaseViewModel item = this.viewModel;
        switch (n) {
            default: {
                PresenterState presenterState = (PresenterState)item;
                presenterState.selectedIndex.postValue(n2);
                break;
            }
            case 0: {
                ProfileUploadViewModel profileUploadViewModel = (ProfileUploadViewModel)item;
                Throwable throwable = (Throwable)object;
                // Only the latest request reports an error: with key 2 and requestCount 3 the
                // error is dropped, and with both at 3 it is shown.
                if (n2 == profileUploadViewModel.requestCount) {
                    profileUploadViewModel.toastLiveData.postValue(
                            profileUploadViewModel.getErrorMessage(throwable));
                    return;
                }
            }
        }
    }
}
