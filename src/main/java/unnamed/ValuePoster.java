/*
 * Consumer that ignores its argument and posts the fixed string it was built with to the view
 * model's result live data.
 */
package unnamed;

public final class ValuePoster implements Consumer2 {
    public final MineViewModel viewModel;
    public final String value;

    public ValuePoster(MineViewModel mineViewModel, String str) {
        this.viewModel = mineViewModel;
        this.value = str;
    }

    @Override
    public final void accept(Object obj) {
        this.viewModel.resultLiveData.postValue(this.value);
    }
}
