/*
 * Layout modifier node that turns min and max line counts into pixel heights and measures its
 * child within them. onAttach and onRemeasure resolve the text style for the layout direction, and
 * onAttach also resolves a typeface into paragraph. onDetach, onLayoutChanged and onRemeasure set
 * dirty and invalidate measurement, while onAttach only sets dirty. measure recomputes the heights
 * from sample text only while dirty, then clamps them into the incoming constraints. onReset
 * clears the resolved state.
 */
package unnamed;

public final class TextLayoutNode extends ModifierChain.ModifierNode implements NodeMeasurable, NodeLayoutListener, NodeStyleHolder {
    public TypefaceState<? extends Object> paragraph;
    public StateRef resolvedStyle;
    public StateRef unresolvedStyle;

    public int maxHeightPx;
    public boolean dirty;
    public int maxLines;
    public int minHeightPx;
    public int minLines;

    @Override
    public boolean shouldAutoInvalidate() {
        return false;
    }

    @Override
    public void onAttach() {
        FontDefaults.TypefaceResolver resolver = (FontDefaults.TypefaceResolver) NodeLocals.currentValueOf(this, UiLocals.fontResolver);

        resolvedStyle = StyleDefaults.resolve(unresolvedStyle, NodeLookup.requireLayoutNode(this).layoutDirection);

        FontDefaults fontFamily = requireResolvedStyle().spanStyle.fontFamily;
        WeightValue weight = requireResolvedStyle().spanStyle.fontWeight;
        // Missing style parts fall back: weight to NORMAL, the style value to 0 and the synthesis
        // value to 0xFFFF.
        if (weight == null) weight = WeightValue.NORMAL;
        StyleValue wt = requireResolvedStyle().spanStyle.fontStyle;
        int v1 = wt != null ? wt.value : 0;
        SynthesisValue fam = requireResolvedStyle().spanStyle.fontSynthesis;
        int v2 = fam != null ? fam.value : 0xFFFF;

        paragraph = resolver.resolve(
                fontFamily,
                weight,
                v1,
                v2);

        // Read observation is registered through a NodeReadTask, and dirty is then set so the
        // first measure computes the heights.
        NodeReads.observeReads(this, new NodeReadTask(this, 1));

        dirty = true;
    }

    @Override
    public void onDetach() {
        dirty = true;
        NodeLookup.requireLayoutNode(this).invalidateMeasurements();
    }

    @Override
    public void onReset() {
        resolvedStyle = null;
        paragraph = null;
        dirty = false;
    }

    @Override
    public void onRemeasure() {
        resolvedStyle = StyleDefaults.resolve(unresolvedStyle, NodeLookup.requireLayoutNode(this).layoutDirection);
        dirty = true;
        NodeLookup.requireLayoutNode(this).invalidateMeasurements();
    }

    public StateRef requireResolvedStyle() {
        StateRef s = resolvedStyle;
        if (s != null) return s;
        // Fails through Checks.failState when resolvedStyle is null, as it is before onAttach and
        // after onReset.
        Checks.failState("Resolved style is not set.");
        ErrorLogUtil.unreachable();

        return null;
    }

    @Override
    public int minIntrinsicWidth(androidx.compose.ui.node.g scope, IntrinsicChild measurable, int size) {
        return Logger2.defaultMinIntrinsicWidth(this, scope, measurable, size);
    }

    @Override
    public void onLayoutChanged() {
        TypefaceState<? extends Object> p = paragraph;
        if (p != null) {
            NodeReads.observeReads(this, new ParagraphReadTask(this, 0));
        }

        dirty = true;
        NodeLookup.requireLayoutNode(this).invalidateMeasurements();
    }

    @Override
    public int maxIntrinsicWidth(androidx.compose.ui.node.g scope, IntrinsicChild measurable, int size) {
        return Logger2.defaultMaxIntrinsicWidth(this, scope, measurable, size);
    }

    @Override
    public MeasureResultValue measure(MeasureContext scope, MeasurableChild measurable, long constraints) {
        if (dirty) {
            StateRef s = requireResolvedStyle();
            FontDefaults.TypefaceResolver resolver = (FontDefaults.TypefaceResolver) NodeLocals.currentValueOf(this, UiLocals.fontResolver);
            // Height of one line of default text, then the extra height of each further line
            String TEST_TEXT = LayoutMetricsKt.defaultValue;
            long single = LayoutMetricsKt.packLongMetric(s, scope, resolver, TEST_TEXT, 1);
            // Only the low 32 bits of the packed metric are used as the one-line height.
            int firstLineHeight = (int) (single & 0xFFFFFFFFL);
            long multi = LayoutMetricsKt.packLongMetric(s, scope, resolver, TEST_TEXT + "\n" + TEST_TEXT, 2);
            int lineHeight = (int) (multi & 0xFFFFFFFFL) - firstLineHeight;

            int i = minLines;
            // -1 means no bound. Example: a one-line height of 20 and a two-line height of 36 give
            // lineHeight 16. minLines 3 then gives 2*16+20 = 52, and maxLines 5 gives 4*16+20 =
            // 84.
            this.minHeightPx = i == 1 ? -1 : (i - 1) * lineHeight + firstLineHeight;

            int j = maxLines;
            this.maxHeightPx = j == Integer.MAX_VALUE ? -1 : (j - 1) * lineHeight + firstLineHeight;

            this.dirty = false;
        }

        int maxV = this.minHeightPx;
        // A set bound is clamped into the incoming height range; with no bound, the constraint's
        // own min or max is kept. With heights 0..60, the example above gives a min of 52 and a
        // max of 60.
        int max = maxV != -1 ? RangeMath.clamp(maxV, ConstraintMath.minHeight(constraints), ConstraintMath.maxHeight(constraints)) : ConstraintMath.minHeight(constraints);

        int maxV1 = this.maxHeightPx;
        int max1 = maxV1 != -1 ? RangeMath.clamp(maxV1, ConstraintMath.minHeight(constraints), ConstraintMath.maxHeight(constraints)) : ConstraintMath.maxHeight(constraints);

        // The two heights go to ConstraintMath.copy with the incoming constraints to form the
        // child's constraints.
        long cons = ConstraintMath.copy(constraints, 0, 0, max, max1, 3);

        PlacedChild placeable = measurable.measure(cons);

        int i = placeable.width;
        int i1 = placeable.height;
        PlaceChildTask placement = new PlaceChildTask(placeable, 0);
        // The node takes the child's measured size and places the child through PlaceChildTask.
        return scope.layout(i, i1, EmptyMaps.EMPTY, placement);
    }

    @Override
    public int minIntrinsicHeight(androidx.compose.ui.node.g scope, IntrinsicChild measurable, int size) {
        return Logger2.defaultMinIntrinsicHeight(this, scope, measurable, size);
    }

    @Override
    public int maxIntrinsicHeight(androidx.compose.ui.node.g scope, IntrinsicChild measurable, int size) {
        return Logger2.defaultMaxIntrinsicHeight(this, scope, measurable, size);
    }
}
