/*
 * Value pair of a selection handle color and a selection background color, each packed in a long.
 * Equality, hashing and the text form all go through ColorMath and DataHolder helpers rather than
 * raw long operations.
 */
package unnamed;

public final class ColorScheme {
    public final long handleColor;
    public final long backgroundColor;

    public ColorScheme(long handle, long background) {
        this.handleColor = handle;
        this.backgroundColor = background;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ColorScheme)) return false;
        ColorScheme that = (ColorScheme) other;
        // Two colors count as equal exactly when colorsEqual says so, which need not mean the
        // longs are identical.
        if (!ColorMath.colorsEqual(this.handleColor, that.handleColor)) {
            return false;
        }
        if (!ColorMath.colorsEqual(this.backgroundColor, that.backgroundColor)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        int result = ColorMath.hashColor(this.handleColor);
        // Uses the usual 31-multiplier combination of the two per-color hashes.
        result = 31 * result + ColorMath.hashColor(this.backgroundColor);
        return result;
    }

    public final String toString() {
        // The text uses the labels selectionHandleColor and selectionBackgroundColor, not the
        // field names.
        StringBuilder sb = new StringBuilder("SelectionColors(selectionHandleColor=");
        DataHolder.appendColor(this.handleColor, ", selectionBackgroundColor=", sb);
        sb.append((Object) ColorMath.describeColor(this.backgroundColor));
        sb.append(')');
        return sb.toString();
    }
}
