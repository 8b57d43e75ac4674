/*
 * Keeps a named set of inset values in a mutable state object made by StateFactory.mutableStateOf,
 * and answers IntrinsicSizer queries by reading single sides of those insets. Each query, equality
 * check and toString call reads through getBounds, so they all see the latest value stored by
 * setBounds.
 */
package unnamed;

public final class BoundsModifierState implements IntrinsicSizer {
    public final String name;
    public final MutableState boundsState;

    public BoundsModifierState(InsetsValues bounds, String str) {
        this.name = str;
        this.boundsState = StateFactory.mutableStateOf(bounds);
    }

    @Override
    public final int minIntrinsicWidth(IntrinsicMeasureScope intrinsicMeasureScope) {
        // Each sizing method ignores its scope and direction arguments and returns one side of the
        // current bounds; this one returns the top value.
        return getBounds().top;
    }

    @Override
    public final int measureWidth(IntrinsicMeasureScope intrinsicMeasureScope, LayoutDirectionHolder layoutDirectionHolder) {
        return getBounds().right;
    }

    @Override
    public final int minIntrinsicHeight(IntrinsicMeasureScope intrinsicMeasureScope) {
        return getBounds().bottom;
    }

    @Override
    public final int measureHeight(IntrinsicMeasureScope intrinsicMeasureScope, LayoutDirectionHolder layoutDirectionHolder) {
        return getBounds().left;
    }

    public final InsetsValues getBounds() {
        // The cast is needed because the state stores an untyped value; it holds the InsetsValues
        // passed to the constructor or to setBounds.
        return (InsetsValues) this.boundsState.getValue();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof BoundsModifierState)) {
            return false;
        }
        // Only the current bounds are compared, so two instances with different names but equal
        // bounds are equal here.
        return ObjectUtils.equal(getBounds(), ((BoundsModifierState) obj).getBounds());
    }

    public final void setBounds(InsetsValues bounds) {
        this.boundsState.setValue(bounds);
    }

    @Override
    public final int hashCode() {
        return this.name.hashCode();
    }

    @Override
    public final String toString() {
        // With name "pad" and bounds left 1, top 2, right 3, bottom 4, the builder holds
        // "pad(left=1, top=2, right=3, bottom=" and the bottom value and ')' go to
        // ParamMaps.appendWithSuffix, whose string is returned.
        String result = this.name;
        StringBuilder builder = new StringBuilder().append(result);
        builder.append("(left=");
        builder.append(getBounds().left);
        builder.append(", top=");
        builder.append(getBounds().top);
        builder.append(", right=");
        builder.append(getBounds().right);
        builder.append(", bottom=");
        result = ParamMaps.appendWithSuffix(builder, getBounds().bottom, ')');
        return result;
    }
}
