/*
 * Composed modifier factory: reads the color from the current ColorScheme, remembers a
 * TouchOffsetAction built from that color, the action and the enabled flag, and wraps the incoming
 * modifier with it through LibraryStatics.wrapWithSecond, all inside one replace group.
 */
package unnamed;

public final class ThemedModifierFactory implements Function3 {
    public final Function0 action;
    public final boolean enabled;

    public ThemedModifierFactory(Function0 action, boolean enabled) {
        this.action = action;
        this.enabled = enabled;
    }

    @Override // unnamed.Function3
    public final Object resolveModifier(Object obj, Object obj2, Object obj3) {
        ComposeNode composed = (ComposeNode) obj;
        Composer composer = (Composer) obj2;
        composer.startReplaceGroup(-196777734);
        long j = ((ColorScheme) composer.consume(ColorSchemeLocals.LOCAL)).color;
        boolean e = composer.changedValue(j);
        Function0 action = this.action;
        // Using | rather than || makes all three change checks run on every pass; the action is
        // rebuilt when any of them reports a change or nothing is remembered yet.
        boolean z = e | composer.changed(action);
        boolean enabled = this.enabled;
        boolean z1 = z | composer.changedFlag(enabled);
        Object u = composer.rememberedValue();
        if (z1 || u == Composer.Companion.EMPTY) {
            u = new TouchOffsetAction(j, action, enabled);
            composer.updateRememberedValue(u);
        }
        ComposeNode modifier = LibraryStatics.wrapWithSecond(composed, (Function1) u);
        composer.endReplaceGroup();
        return modifier;
    }
}
