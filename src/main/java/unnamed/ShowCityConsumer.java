package unnamed;

import io.reactivex.functions.Consumer;

/**
 * The server took the listener's "show my city" choice (1 shown, 0 hidden): the page redraws.
 */
public final class ShowCityConsumer implements Consumer<Object> {
    public final ProfileUploadViewModel viewModel;
    public final int showCity;

    public ShowCityConsumer(ProfileUploadViewModel viewModel, int showCity) {
        this.viewModel = viewModel;
        this.showCity = showCity;
    }

    @Override
    public final void accept(Object result) {
        viewModel.stepLiveData.postValue(showCity);
    }
}
