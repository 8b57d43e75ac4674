/*
 * Composable body that shows the localized cancel string as a TextLabel in a fixed color.
 */
package unnamed;

public final class CancelLabelContent implements Callback3 {

    @Override
    public final Object invoke(Object q, Object t, Object v) {
        ComposerHandle composer = (ComposerHandle) t;
        int i = (Integer) v;
        // When shouldCompose returns false, the group is skipped and the earlier output stays as
        // it is.
        if (composer.shouldCompose(i & 1, (i & 17) != 16)) {
            TextLabel.render(StringResources.get(com.peltavan.android.full.user.R.string.cancel, composer), null, ColorValues.fromLong(4288256409L), 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 384, 0, 262138);
        } else {
            composer.skipGroup();
        }
        return UnitValue.VALUE;
    }
}
