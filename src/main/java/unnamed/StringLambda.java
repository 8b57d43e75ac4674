/*
 * Two-argument function that reads the held StringHolder's text inside one replaceable composer
 * group and returns it.
 */
package unnamed;

public final class StringLambda implements Function2 {
    public final StringHolder rcCallBack;

    public StringLambda(StringHolder stringHolder) {
        this.rcCallBack = stringHolder;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The group is opened and closed around a single read, so start and end calls stay
        // balanced.
        composer.startReplaceableGroup(666084174);
        String v = rcCallBack.text;
        composer.endReplaceableGroup();
        return v;
    }
}
