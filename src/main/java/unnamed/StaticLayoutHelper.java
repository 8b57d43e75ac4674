/*
 * Turns off glyph-bounds width on a StaticLayout.Builder, so line width is measured from character
 * advances.
 */
package unnamed;

import android.text.StaticLayout;

/**
 * 封装 {@link StaticLayout.Builder#setUseBoundsForWidth(boolean)} 调用。
 */
public final class StaticLayoutHelper {

    public static void disableBoundsForWidth(StaticLayout.Builder builder) {
        builder.setUseBoundsForWidth(false);
    }
}
