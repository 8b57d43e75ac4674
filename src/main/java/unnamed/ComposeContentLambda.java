/*
 * Composable lambda that captures a variant, two x91 values, three cd3 slots and a modifier, and
 * passes them unchanged to kv6.b when composed.
 */
package unnamed;

public final class ComposeContentLambda implements cd3 {
    public final cd3<lc1, Integer, y48> contentSlot;

    public final f85 modifier;

    public final int variant;

    public final x91 headerSlot;

    public final cd3<lc1, Integer, y48> overlaySlot;

    public final x91 footerSlot;

    public final cd3<lc1, Integer, y48> trailingSlot;

    public ComposeContentLambda(int variant, x91 headerSlot, x91 footerSlot, cd3 contentSlot, cd3 overlaySlot, f85 modifier, cd3 trailingSlot) {
        this.variant = variant;
        this.headerSlot = headerSlot;
        this.footerSlot = footerSlot;
        this.contentSlot = contentSlot;
        this.overlaySlot = overlaySlot;
        this.modifier = modifier;
        this.trailingSlot = trailingSlot;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        lc1 composer = (lc1) obj;
        int intValue = ((Number) obj2).intValue();
        // The low two bits of the changed flags drive composer.p. For example, flags 2 gives p(0,
        // false) and flags 1 gives p(1, true). When p returns false, the content is skipped
        // through composer.A() instead of calling kv6.b.
        if (composer.p(intValue & 1, (intValue & 3) != 2)) {
            kv6.b(this.variant, this.headerSlot, this.footerSlot, this.contentSlot, this.overlaySlot, this.modifier, this.trailingSlot, composer, 0);
        } else {
            composer.A();
        }
        return y48.a;
    }
}
