/*
 * Returns the largest or smallest converted font size among items, or defaultValue when items is
 * empty.
 */
package unnamed;

public final class ValueSelector {

    public static final float selectValue(LayoutMetrics.Scope scope, boolean preferMax, FontUnit[] items, float defaultValue) {
        float chosen = Float.NaN;
        for (FontUnit item : items) {
            float converted = scope.convertFontUnit(item);
            // A NaN chosen takes the first item. With preferMax true, 12 then 16 picks 16; with
            // false it keeps 12. A NaN conversion compares false, so with preferMax false it
            // replaces chosen.
            if (Float.isNaN(chosen) || preferMax == (converted > chosen)) {
                chosen = converted;
            }
        }
        return Float.isNaN(chosen) ? defaultValue : chosen;
    }
}
