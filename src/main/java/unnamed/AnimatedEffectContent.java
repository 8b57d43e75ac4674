/*
 * Composable lambda with three arguments: a scope, a composer and changed flags. It passes
 * animate, the DefaultEffects value from w45, and a keyed lambda built from duration and effect to
 * so1.b.
 */
package unnamed;

public final class AnimatedEffectContent implements ed3 {
    public final boolean animate;
    public final long duration;
    public final ia6 effect;

    public AnimatedEffectContent(boolean animate, long duration, ia6 effect) {
        this.animate = animate;
        this.duration = duration;
        this.effect = effect;
    }

    @Override
    public final Object f(Object obj, Object obj2, Object obj3) {
        vh0 scope = (vh0) obj;
        Composer composer = (Composer) obj2;
        int intValue = ((Number) obj3).intValue();
        // The body runs unless the composer allows a skip. The second argument is false only when
        // bits 0 and 4 of the flags equal exactly 16: with 16 the composer may skip and A is
        // called; with 17 or 0 the body runs.
        if (composer.p(intValue & 1, (intValue & 17) != 16)) {
            so1.b(animate, null, w45.a(v45.DefaultEffects, composer), null, y91.b(-2064098104, new u96(duration, effect), composer), composer, 24576);
        } else {
            composer.A();
        }
        return Unit.a;
    }
}
