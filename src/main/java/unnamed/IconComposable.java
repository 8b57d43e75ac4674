/*
 * Composable that draws a full-width horizontal line as a Spacer with a rectangle background,
 * sized by the thickness and filled with the color. The line is placed under the given modifier.
 */
package unnamed;

public final class IconComposable {
    public static final IconComposable INSTANCE = new IconComposable();

    public final void drawIcon(final ComposeNode icon, float thickness, long color, final Composer composer, final int changedFlags) {
        final ComposerImpl composerImpl = composer.startRestartGroup(-1498258020);
        int changed = (composerImpl.changed(icon) ? 4 : 2) | changedFlags | 0xb0;
        if (composerImpl.shouldExecute(changed & 0x1, (changed & 0x93) != 0x92)) {
            composerImpl.startDefaults();
            // With bit 1 of changedFlags set and the defaults still valid, the earlier values are
            // kept. Otherwise thickness and color are reset to LineDefaults, overriding the values
            // passed in.
            if ((changedFlags & 0x1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
            } else {
                thickness = LineDefaults.THICKNESS;
                color = ThemeColorLocal.resolve(LineDefaults.COLOR, composerImpl);
            }
            composerImpl.endDefaults();
            Spacers.spacer(AndroidPointerUtils.background(SizeModifiers.height(icon.then(SizeModifiers.FILL_MAX_WIDTH), thickness), color, RectangleShapes.INSTANCE), composerImpl, 0);
        } else {
            composerImpl.skipToGroupEnd();
        }
        final ScopeUpdate scopeUpdate = composerImpl.endRestartGroup();
        if (scopeUpdate != null) {
            // Lets recomposition re-run this call with the same arguments through
            // DrawBackgroundAction.
            scopeUpdate.updateScope = new DrawBackgroundAction(this, icon, thickness, color, changedFlags);
        }
    }
}
