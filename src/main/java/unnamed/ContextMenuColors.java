/*
 * Immutable value holding five context-menu colours: background, text and icon, plus the text and
 * icon colours for disabled entries. Colours are stored as longs, and equals, hashCode and
 * toString all go through ColorMath helpers field by field in the same declaration order, so the
 * three methods stay consistent with each other.
 */
package unnamed;

public final class ContextMenuColors {
    public final long backgroundColor;
    public final long textColor;
    public final long iconColor;
    public final long disabledTextColor;
    public final long disabledIconColor;

    /**
     * Arguments map in order to background, text, icon, disabled text and disabled icon colour.
     */
    public ContextMenuColors(long l, long l2, long l3, long l4, long l5) {
        this.backgroundColor = l;
        this.textColor = l2;
        this.iconColor = l3;
        this.disabledTextColor = l4;
        this.disabledIconColor = l5;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // A null or non-ContextMenuColors object is never equal, and the first colour that fails
        // ColorMath.colorEquals ends the check with false.
        if (object != null && object instanceof ContextMenuColors) {
            ContextMenuColors contextMenuColors = (ContextMenuColors)object;
            if (!ColorMath.colorEquals(this.backgroundColor, contextMenuColors.backgroundColor)) {
                return false;
            }
            if (!ColorMath.colorEquals(this.textColor, contextMenuColors.textColor)) {
                return false;
            }
            if (!ColorMath.colorEquals(this.iconColor, contextMenuColors.iconColor)) {
                return false;
            }
            if (!ColorMath.colorEquals(this.disabledTextColor, contextMenuColors.disabledTextColor)) {
                return false;
            }
            long l2 = this.disabledIconColor;
            long l3 = contextMenuColors.disabledIconColor;
            if (!ColorMath.colorEquals(l2, l3)) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31-multiplier chain over the five colour hashes, covering the same fields
        // equals compares so equal objects hash alike.
        return (((ColorMath.colorHashCode(this.backgroundColor) * 31 + ColorMath.colorHashCode(this.textColor)) * 31 + ColorMath.colorHashCode(this.iconColor)) * 31 + ColorMath.colorHashCode(this.disabledTextColor)) * 31 + ColorMath.colorHashCode(this.disabledIconColor);
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("ContextMenuColors(backgroundColor=");
        // Each appendColor call is given one colour and the label for the next field, so the chain
        // ends with the last label already written. The disabled icon colour is then appended
        // directly and the closing parenthesis finishes the text.
        DataHolder.appendColor(this.backgroundColor, ", textColor=", stringBuilder);
        DataHolder.appendColor(this.textColor, ", iconColor=", stringBuilder);
        DataHolder.appendColor(this.iconColor, ", disabledTextColor=", stringBuilder);
        DataHolder.appendColor(this.disabledTextColor, ", disabledIconColor=", stringBuilder);
        stringBuilder.append((Object)ColorMath.colorToString(this.disabledIconColor));
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
