/*
 * Composable callback that renders its captured screen content on the composer it receives, with
 * changed flags from changedFlags(1), and returns the unit value.
 */
package unnamed;

public final class ComposeStateInvoker implements BinaryFunction {

	public final ScreenContent owner;

	public ComposeStateInvoker(final ScreenContent owner, final int changed) {
		this.owner = owner;
	}

	@Override
	public final Object invoke(final Object composerArg, final Object changedArg) {
		final NodeComposer composer = (NodeComposer) composerArg;
		final int h = ComposeUtils.changedFlags(1);
		this.owner.render(h, composer);
		return UnitValue.INSTANCE;
	}
}
