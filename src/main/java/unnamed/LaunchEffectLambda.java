/*
 * Composable lambda that remembers a ResetCallback keyed on the shared function and the cache key,
 * then passes it as the first argument to IconButtons.iconButton. The callback is rebuilt only
 * when either key is reported changed or nothing has been remembered yet.
 */
package unnamed;

public final class LaunchEffectLambda implements cd3 {
    public final oc3 sharedState;
    public final long cacheKey;
    public final ValueSourceBase content;

    public LaunchEffectLambda(oc3 sharedState, long cacheKey, ValueSourceBase content) {
        this.sharedState = sharedState;
        this.cacheKey = cacheKey;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        lc1 composer = (lc1) obj;
        int changed = (Integer) obj2;
        // When p returns false the body is skipped and composer.A() is called instead.
        if (composer.p(changed & 1, (changed & 3) != 2)) {
            oc3 function1 = this.sharedState;
            // The non-short-circuit | makes both key checks run, so both keys are recorded with
            // the composer.
            boolean invalid = composer.H(function1) | composer.e(this.cacheKey);
            Object remembered = composer.u();
            if (invalid || remembered == lc1.a.a) {
                remembered = new ResetCallback(function1, this.cacheKey, this.content);
                composer.q(remembered);
            }
            IconButtons.iconButton((mc3) remembered, null, false, null, null, null, LibraryStatics.buttonContent, composer, 805306368);
        } else {
            composer.A();
        }
        return y48.a;
    }
}
