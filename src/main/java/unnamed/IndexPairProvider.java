/*
 * Returns a pair: the index of the item ListUtils.findItem picks from the view model's items, or
 * -1 when it finds none, and the state's current position.
 */
package unnamed;

public final class IndexPairProvider implements Function0 {
  public final IndexViewModel viewModel;

  public IndexPairProvider(IndexViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public final Object invoke() {
    IndexViewModel model = this.viewModel;
    IndexItem item = ListUtils.findItem(model.getState().getItems());
    int index = item != null ? item.getIndex() : -1;
    int position = model.getState().getPosition();
    return new Pair<>(index, position);
  }
}
