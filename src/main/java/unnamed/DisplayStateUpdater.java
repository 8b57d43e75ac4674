/*
 * Holds the arguments of one render call so that it can be replayed later. invoke casts the first
 * argument to a UiComposer, unboxes the integer argument without using it, and renders again with
 * the stored owner, state and callback.
 */
package unnamed;

public final class DisplayStateUpdater implements Invokable2 {
	public final DisplayOwner owner;
	public final DisplayState state;
	public final ValueSupplier callback;
	public final int flags;

	public DisplayStateUpdater(DisplayOwner owner, DisplayState state, ValueSupplier callback, int flags) {
		this.owner = owner;
		this.state = state;
		this.callback = callback;
		this.flags = flags;
	}

	@Override
	public final Object invoke(Object composer, Object intObj) {
		UiComposer composerObj = (UiComposer) composer;
		((Integer) intObj).intValue();
		// Sets the lowest bit of the stored flags before spreading them, so every replay passes
		// that bit whatever flags were captured.
		int updatedFlags = ChangedFlags.spreadBitPairs(this.flags | 1);
		DisplayStateRenderer.render(this.owner, this.state, this.callback, composerObj, updatedFlags);
		return UnitResult.INSTANCE;
	}
}
