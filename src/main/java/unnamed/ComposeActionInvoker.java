/*
 * Composable callback that renders the panel content for the captured state and style on the
 * composer it receives, using changed flags built by changedFlags(1), and returns the unit value.
 */
package unnamed;

public final class ComposeActionInvoker implements BinaryFunction {

	public final PanelState state;
	public final PanelStyle style;

	public ComposeActionInvoker(final PanelState state, final PanelStyle style, final int changed) {
		this.state = state;
		this.style = style;
	}

	@Override
	public final Object invoke(final Object composerArg, final Object changedArg) {
		final NodeComposer composer = (NodeComposer) composerArg;
		final int h = ComposeUtils.changedFlags(1);
		PanelContent.render(this.state, this.style, composer, h);
		return UnitValue.INSTANCE;
	}
}
