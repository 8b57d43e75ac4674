package unnamed;

import io.reactivex.functions.Consumer;

import androidx.lifecycle.MutableLiveData;

/**
 * An uploaded photo was saved as the profile's field: the loading ends and the photo's event fires.
 */
public final class SingleInfoResultConsumer implements Consumer<Object> {
    public final ProfileUploadViewModel viewModel;
    public final MutableLiveData<String> target;
    public final String url;

    public SingleInfoResultConsumer(ProfileUploadViewModel viewModel, MutableLiveData<String> target, String url) {
        this.viewModel = viewModel;
        this.target = target;
        this.url = url;
    }

    @Override
    public final void accept(Object value) {
        viewModel.finishLiveData.postValue(null);
        target.postValue(url);
    }
}
