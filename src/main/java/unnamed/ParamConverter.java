/*
 * Applies a function chosen by selector. Selector 0 applies PropertySetter to a PropertyScope and
 * returns Unit. Every other selector rebuilds a ShadowValue from a saved three-element list
 * holding the color, the offset and the blur radius. A Boolean.FALSE color restores as
 * ColorMath.UNSPECIFIED, and an Integer color is converted by ColorConverter2.fromArgb.
 */
package unnamed;

import java.util.List;

public final class ParamConverter implements Function1 {
    public final int selector;

    public ParamConverter(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke(Object value) {
        switch (selector) {
            case 0:
                PropertySetter.apply((PropertyScope) value);
                return Unit.INSTANCE;

            default: {
                List list = (List) value;
                Object saver = ShadowValue.SAVER;
                Object first = list.get(0);
                int colorStability = ColorMath.stability;
                SimpleSaver baseSaver = Savers.baseSaver;
                Boolean unspecifiedMarker = Boolean.FALSE;
                ObjectUtils.areEqual(first, unspecifiedMarker);
                Number blurRadius = null;
                ColorMath color;

                // A null color entry leaves color null, and reading color.value then throws
                // NullPointerException, so the list must hold a color.
                if (first != null) {
                    if (ObjectUtils.areEqual(first, Boolean.FALSE)) {
                        long unspecified = ColorMath.UNSPECIFIED;
                        color = new ColorMath(unspecified);
                    } else {
                        long argb = ColorConverter2.fromArgb((Integer) first);
                        color = new ColorMath(argb);
                    }
                } else {
                    color = null;
                }

                long colorValue = color.value;
                Object second = list.get(1);
                NullableSaver offsetSaver = Savers.offsetSaver;
                ObjectUtils.areEqual(second, unspecifiedMarker);
                LongValue offset;
                if (second != null) {
                    // A non-null offset is rebuilt by the offset saver's restore function.
                    offset = (LongValue) offsetSaver.restore.invoke(second);
                } else {
                    offset = null;
                }

                long offsetValue = offset.value;
                Object third = list.get(2);
                if (third != null) {
                    blurRadius = (Float) third;
                }

                // The third entry must be a non-null Float, since it is unboxed here.
                float radius = blurRadius.floatValue();
                return new ShadowValue(colorValue, offsetValue, radius);
            }
        }
    }
}
