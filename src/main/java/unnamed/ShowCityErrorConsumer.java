package unnamed;

import io.reactivex.functions.Consumer;

/**
 * The "show my city" choice was refused: the user's record takes back the earlier value, the page
 * redraws with it and the reason is shown.
 */
public final class ShowCityErrorConsumer implements Consumer<Throwable> {
    public final ProfileUploadViewModel viewModel;
    public final int showCity;
    public final int kind;

    public ShowCityErrorConsumer(ProfileUploadViewModel viewModel, int showCity, int kind) {
        this.viewModel = viewModel;
        this.showCity = showCity;
        this.kind = kind;
    }

    @Override
    public final void accept(Throwable error) {
        int previous = showCity == 0 ? 1 : 0;
        UserInfo user = viewModel.session;
        if (user != null) {
            user.setShowloc(previous);
            if (user.getListener() != null) {
                user.getListener().setShowloc(previous);
            }
        }
        viewModel.stepLiveData.postValue(previous);
        viewModel.toastLiveData.postValue(viewModel.getErrorMessage(error));
    }
}
