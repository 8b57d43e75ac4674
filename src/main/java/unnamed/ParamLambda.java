/*
 * Two-argument callback chosen by type: 0 composes themed content defaults or skips its group, and
 * any other value saves an AnnotatedRanges.Range as a list of its first value and its second value
 * run through Savers.SAVER.
 */
package unnamed;

public final class ParamLambda implements Callback2 {


    public final int type;

    public ParamLambda(int type) {
        this.type = type;
    }

    @Override
    public final Object invoke(Object obj, Object arg) {
        UnitValue unit = UnitValue.INSTANCE;
        int i = this.type;
        switch (i) {
            case 0:
                ComposerScope composer = (ComposerScope) obj;
                int intValue = ((Integer) arg).intValue();
                // When the low two bits of the int are 2, the second argument to shouldCompose is
                // false.
                if (composer.shouldCompose(intValue & 1, (intValue & 3) != 2)) {
                    ThemeHelper.themedContentDefaults(null, null, null, composer, 3072);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            default:
                SaverScope saverScope = (SaverScope) obj;
                AnnotatedRanges.Range range = (AnnotatedRanges.Range) arg;
                return SaveLists.of(range.first, Savers.save(range.second, Savers.SAVER, saverScope));
        }
    }
}
