/*
 * Holds every argument of one ll0.a call so that the call can be run again later with whatever
 * composer invoke receives. invoke takes the composer from its first argument and ignores the
 * second. It sets the low bit of $$changed, passes the result through lt3.h and forwards $$default
 * unchanged.
 */
package unnamed;

import kotlin.Unit;

public final class ButtonContentLambda implements cd3 {
    public final mc3 $state;
    public final k35 $modifier;
    public final boolean $enabled;
    public final g67 $shape;
    public final bl0 $colors;
    public final fl0 $border;
    public final vo5 $contentPadding;
    public final x91 $content;
    public final int $$changed;
    public final int $$default;

    public ButtonContentLambda(mc3 $state,
                        k35 $modifier,
                        boolean $enabled,
                        g67 $shape,
                        bl0 $colors,
                        fl0 $border,
                        vo5 $contentPadding,
                        x91 $content,
                        int $changed,
                        int $default) {
        this.$state = $state;
        this.$modifier = $modifier;
        this.$enabled = $enabled;
        this.$shape = $shape;
        this.$colors = $colors;
        this.$border = $border;
        this.$contentPadding = $contentPadding;
        this.$content = $content;
        this.$$changed = $changed;
        this.$$default = $default;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        lc1 composer = (lc1) p1;
        // For example, a stored $$changed of 4 becomes lt3.h(5); a value whose low bit is already
        // set goes to lt3.h unchanged.
        int updatedChanged = lt3.h(this.$$changed | 1);
        ll0.a(this.$state, this.$modifier, this.$enabled, this.$shape, this.$colors, this.$border, this.$contentPadding, this.$content, composer, updatedChanged, this.$$default);
        // Returns Unit.INSTANCE as the function's result; the work is done by ll0.a.
        return Unit.INSTANCE;
    }
}
