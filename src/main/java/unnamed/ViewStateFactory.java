/*
 * Each invoke calls ZipHelper.getAndroidBarrier, then builds a new NavigationState from the
 * owner's lazily obtained source.
 */
package unnamed;

public final class ViewStateFactory implements Supplier {
    public final ViewModelOwner viewModel;

    public ViewStateFactory(ViewModelOwner viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        ZipHelper.getAndroidBarrier();
        ViewModelOwner vm = viewModel;
        return new NavigationState<>((DataSourceComposite) vm.sourceLazy.getValue());
    }
}
