/*
 * Serializable theme value holding a primary color, a text color and an icon resource id, filled
 * in through the nested Builder. A Builder starts with default values, callers may change its
 * public color fields, and build copies the current values into a new ColorTheme. The static
 * initializer runs several builders with their own primary and secondary colors and stores the
 * pink one in PINK.
 */
package unnamed;

import android.graphics.Color;

import com.peltavan.android.full.user.R;

import java.io.Serializable;

public final class ColorTheme implements Serializable {
    public static final ColorTheme PINK;
    public int primaryColor;
    public int textColor;
    public int iconResId;

    /**
     * Mutable defaults for a theme: primaryColor starts as rgb(63, 81, 181), textColor is fixed at
     * -1 (as an ARGB int, opaque white), and the icon is a fixed drawable.
     */
    public static final class Builder {
        public int primaryColor = Color.rgb(63, 81, 181);
        public final int textColor = -1;
        public int secondaryColor;
        public final int iconResId = R.drawable.ic_gf_back;

        public Builder() {
            Color.rgb(210, 210, 215);
            Color.rgb(63, 81, 181);
            Color.rgb(63, 81, 181);
            Color.rgb(48, 63, 159);
            // secondaryColor defaults to the same blue as primaryColor.
            this.secondaryColor = Color.rgb(63, 81, 181);
        }

        /**
         * Each call returns a separate instance holding the builder's current primaryColor,
         * textColor and iconResId, so later changes to the builder do not reach themes already
         * built.
         */
        public final ColorTheme build() {
            ColorTheme colorTheme = new ColorTheme();
            colorTheme.primaryColor = this.primaryColor;
            colorTheme.textColor = this.textColor;
            colorTheme.iconResId = this.iconResId;
            return colorTheme;
        }
    }

    static {
        new Builder().build();
        Builder slate = new Builder();
        slate.primaryColor = Color.rgb(56, 66, 72);
        Color.rgb(56, 66, 72);
        Color.rgb(32, 37, 40);
        Color.rgb(56, 66, 72);
        slate.secondaryColor = Color.rgb(56, 66, 72);
        slate.build();
        Builder cyan = new Builder();
        cyan.primaryColor = Color.rgb(1, 131, 147);
        Color.rgb(0, 172, 193);
        Color.rgb(1, 131, 147);
        Color.rgb(0, 172, 193);
        cyan.secondaryColor = Color.rgb(0, 172, 193);
        cyan.build();
        Builder orange = new Builder();
        orange.primaryColor = Color.rgb(255, 87, 34);
        Color.rgb(255, 87, 34);
        Color.rgb(230, 74, 25);
        Color.rgb(255, 87, 34);
        orange.secondaryColor = Color.rgb(255, 87, 34);
        orange.build();
        Builder green = new Builder();
        green.primaryColor = Color.rgb(76, 175, 80);
        Color.rgb(76, 175, 80);
        Color.rgb(56, 142, 60);
        Color.rgb(76, 175, 80);
        green.secondaryColor = Color.rgb(76, 175, 80);
        green.build();
        Builder teal = new Builder();
        teal.primaryColor = Color.rgb(0, 150, 136);
        Color.rgb(0, 150, 136);
        Color.rgb(0, 121, 107);
        Color.rgb(0, 150, 136);
        teal.secondaryColor = Color.rgb(0, 150, 136);
        teal.build();
        // PINK gets the pink primary color together with the builder's default text color and
        // icon.
        Builder pink = new Builder();
        pink.primaryColor = Color.rgb(255, 102, 153);
        Color.rgb(255, 102, 153);
        Color.rgb(255, 89, 131);
        Color.rgb(255, 102, 153);
        pink.secondaryColor = Color.rgb(255, 102, 153);
        PINK = pink.build();
    }
}
