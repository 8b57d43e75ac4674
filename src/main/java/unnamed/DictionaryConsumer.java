package unnamed;

import io.reactivex.functions.Consumer;

import com.peltavan.android.full.user.publics.base.App;

/**
 * The degree form's dictionaries arrived: the app keeps them (App.activityCallbacks) and the form refreshes its choices.
 */
public final class DictionaryConsumer implements Consumer<Object> {
    public final SetDegreeViewModel viewModel;
    public final int kind;

    public DictionaryConsumer(SetDegreeViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        App.activityCallbacks = (ItemDictionary) ((ApiDataResponse) value).getData();
        viewModel.graduationStatusData.postValue(Boolean.TRUE);
        viewModel.schoolInfoData.postValue(Boolean.TRUE);
        viewModel.gradeData.postValue(Boolean.TRUE);
    }
}
