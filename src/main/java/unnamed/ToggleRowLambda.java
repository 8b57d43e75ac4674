/*
 * Captures the arguments of a ToggleRow call so the composer can run it again. invoke ignores the
 * flags it is given and calls ToggleRow with the stored values and the supplied composer.
 */
package unnamed;

public final class ToggleRowLambda implements Func2 {
    public final boolean $checked;
    public final boolean $enabled;
    public final long $endColor;
    public final UiModifier $modifier;
    public final Func0 $onClick;
    public final UiShape $shape;
    public final long $startColor;
    public final int $$changed;

    public ToggleRowLambda(boolean enabled, Func0 onClick, UiModifier modifier, boolean checked, long startColor, long endColor, UiShape shape, int changed) {
        this.$enabled = enabled;
        this.$onClick = onClick;
        this.$modifier = modifier;
        this.$checked = checked;
        this.$startColor = startColor;
        this.$endColor = endColor;
        this.$shape = shape;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        ComposerHandle handle = (ComposerHandle) composer;
        // Bit 0 is always set on the captured flags before updateChangedFlags. For example, a
        // captured value of 4 is passed on as 5 before conversion.
        int flags = RecomposeFlags.updateChangedFlags(this.$$changed | 1);
        ToggleRowKt.ToggleRow(this.$enabled, this.$onClick, this.$modifier, this.$checked, this.$startColor, this.$endColor, this.$shape, handle, flags);
        return UnitResult.INSTANCE;
    }
}
