/*
 * When the flag-change callback fires, removes the item captured at construction from the host's
 * list adapter.
 */
package unnamed;

public final class ItemRemovalCallback implements FlagCallback {

	public final ItemRemovalHost manager;
	public final ItemRemovalHost.Item item;

	public ItemRemovalCallback(final ItemRemovalHost manager, final ItemRemovalHost.Item item) {
		this.manager = manager;
		this.item = item;
	}

	@Override
	public final void onFlagChanged() {
		final ItemRemovalHost.Item item = this.item;
		this.manager.listAdapter.removeItem(item);
	}
}
