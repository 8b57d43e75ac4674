/*
 * Supplier that reads the view model's lazy value on every call and returns it as a
 * LazyValue.State.
 */
package unnamed;

public final class UiStateProvider implements Supplier {
    public final LazyValue viewModel;

    public UiStateProvider(LazyValue viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        LazyValue.State state = (LazyValue.State) viewModel.lazy.getValue();
        return state;
    }
}
