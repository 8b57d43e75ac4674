/*
 * Measure lambda for a row of tabs. It subcomposes the tab content and takes the tallest tab's
 * intrinsic height as the row height. Each tab is measured with packed constraints, and its
 * content width minus padding is recorded. The layout width is the sum of tab widths plus spacing
 * on both sides. Placement is handed to TabsLayout together with the placeables, offsets and
 * captured state.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

import java.util.ArrayList;
import java.util.List;

public final class TabsMeasureFunction implements Function2 {

    public final float spacing;
    public final ComposableLambda3 measurePolicy;
    public final Function2 layoutContent;
    public final TabsState state;
    public final int selectedIndex;
    public final Function3 callback;

    public TabsMeasureFunction(float spacing,
                               ComposableLambda3 measurePolicy,
                               Function2 layoutContent,
                               TabsState state,
                               int selectedIndex,
                               Function3 callback) {
        this.spacing = spacing;
        this.measurePolicy = measurePolicy;
        this.layoutContent = layoutContent;
        this.state = state;
        this.selectedIndex = selectedIndex;
        this.callback = callback;
    }


    @Override
    public final Object invoke(Object obj, Object obj2) {
        MeasureScope measureScope = (MeasureScope) obj;
        Constraints constraints = (Constraints) obj2;
        // 90 dp converted to pixels is passed into packConstraints alongside the row height.
        int roundToPx = measureScope.roundToPx(90.0f);
        int roundToPx2 = measureScope.roundToPx(this.spacing);
        List<Measurable> subcompose = measureScope.subcompose(SlotId.Tabs, this.measurePolicy);
        Number num = 0;
        int count = subcompose.size();
        for (int i = 0; i < count; i++) {
            IntrinsicMeasurable intrinsic = subcompose.get(i);
            // Each tab reports its max intrinsic height at unbounded width and the largest wins;
            // with no tabs the height stays 0.
            num = Math.max(num.intValue(), intrinsic.maxIntrinsicHeight(Integer.MAX_VALUE));
        }
        int intValue = num.intValue();
        long packConstraints = Constraints.packConstraints(constraints.value, roundToPx, 0, intValue, intValue, 2);
        ArrayList placeables = new ArrayList();
        ArrayList tabOffsets = new ArrayList();
        int size = subcompose.size();
        for (int i2 = 0; i2 < size; i2++) {

            // 标签内容宽度减去两侧内边距
            Measurable measurable = subcompose.get(i2);
            Placeable placeable = measurable.measure(packConstraints);
            // The content width is the smaller of the tab's min intrinsic width at its measured
            // height and its measured width, converted to dp, less TAB_PADDING on each side.
            float d = measureScope.toDp(Math.min(measurable.minIntrinsicWidth(placeable.measuredHeight), placeable.measuredWidth)) - TabDefaults.TAB_PADDING * 2.0f;
            placeables.add(placeable);
            tabOffsets.add(new TabOffset(d));
        }
        // Example: 16 px spacing and three tabs of 80, 100 and 90 px give 32 + 270 = 302 px.
        Number num2 = roundToPx2 * 2;
        int size2 = placeables.size();
        for (int i3 = 0; i3 < size2; i3++) {
            num2 = num2.intValue() + ((Placeable) placeables.get(i3)).measuredWidth;
        }
        int intValue2 = num2.intValue();
        return measureScope.layout(intValue2, intValue, EmptyMap.INSTANCE, new TabsLayout(roundToPx2, placeables, measureScope, this.layoutContent, this.state, this.selectedIndex, tabOffsets, constraints, intValue2, intValue, this.callback));
    }
}
