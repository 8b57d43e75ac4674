/*
 * A value holder for a glow color and an all-zero draw padding; equality, hash and text all use
 * both fields.
 */
package unnamed;

@StableType
public final class OverscrollConfiguration {
    public final long glowColor;
    public final Padding drawPadding;

    public OverscrollConfiguration() {
        // Colors are carried as packed long values built by ColorFactory, hence the ColorValue
        // helpers below.
        long color = ColorFactory.fromArgb(4284900966L);
        Padding padding = new Padding(0.0F, 0.0F, 0.0F, 0.0F);
        glowColor = color;
        drawPadding = padding;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            // Requires the exact class; a null o yields a null class and false.
            Class otherClass = o != null ? o.getClass() : null;
            if (OverscrollConfiguration.class.equals(otherClass)) {
                OverscrollConfiguration other = (OverscrollConfiguration) o;
                if (ColorValue.sameValue(glowColor, other.glowColor) && ObjectChecks.areEqual(drawPadding, other.drawPadding)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the fields as 31 times the color hash plus the padding hash.
        int hash = ColorValue.hash(glowColor) * 31;
        return drawPadding.hashCode() + hash;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("OverscrollConfiguration(glowColor=");
        ColorFormat.appendColor(glowColor, ", drawPadding=", builder);
        return builder.append(drawPadding).append(')').toString();
    }
}
