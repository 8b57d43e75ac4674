/*
 * CountListener that overrides the count, item-change and item-removal callbacks so that they do
 * nothing.
 */
package unnamed;

public final class NoOpCallback extends CountListener {
    @Override
    public final void onCountChanged(int i) {
    }

    @Override
    public final void onItemChanged(int i, ItemInfo info) {
    }

    @Override
    public final void onItemRemoved(int i, ItemChange change) {
    }
}
