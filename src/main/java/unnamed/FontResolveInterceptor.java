/*
 * Value holder for one font weight adjustment. Equality, hash code and string form all come from
 * that int alone, so two instances with the same adjustment are equal and hash alike.
 */
package unnamed;

public final class FontResolveInterceptor {
    public final int fontWeightAdjustment;

    public FontResolveInterceptor(int fontWeightAdjustment) {
        this.fontWeightAdjustment = fontWeightAdjustment;
    }

    @Override
    public String toString() {
        return "AndroidFontResolveInterceptor(fontWeightAdjustment=" + this.fontWeightAdjustment + ')';
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.fontWeightAdjustment);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        boolean sameType = other instanceof FontResolveInterceptor;
        if (!sameType) return false;
        FontResolveInterceptor otherData = (FontResolveInterceptor) other;
        boolean sameValue = (this.fontWeightAdjustment == otherData.fontWeightAdjustment);
        return sameValue;
    }
}
