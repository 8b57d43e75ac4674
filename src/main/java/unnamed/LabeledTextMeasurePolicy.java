/*
 * Measures a label layout whose only measured child is the one tagged with the layout id "text".
 * measure sizes the result from that child. It then hands the placeable and its first and last
 * baselines to a LayoutBlock that does the placement. The four intrinsic measurements are
 * delegated to shared MeasurePolicies helpers, with this policy passed along.
 */
package unnamed;

import java.util.List;

public final class LabeledTextMeasurePolicy implements MeasurePolicy {
    public final Function2<Composer, Integer, Unit> content;

    public LabeledTextMeasurePolicy(Function2 content) {
        this.content = content;
    }

    @Override
    public final int minIntrinsicWidth(IntrinsicMeasureScope scope, List list, int widthConstraint) {
        return MeasurePolicies.minIntrinsicWidth(this, scope, list, widthConstraint);
    }

    @Override
    public final MeasureResult measure(MeasureScope scope, List<? extends Measurable> list, long constraints) {
        Placeable textPlaceable;

        // When content is null, no child is searched and the layout is sized as if the text were
        // zero wide and zero tall.
        if (content != null) {
            int size = list.size();
            int index = 0;
            while (true) {
                // Reaching the end of the children without a "text" child raises an error, so
                // content must emit a child with that layout id.
                if (index >= size) {
                    Preconditions.error("Collection contains no element matching the predicate.");
                    Failures.fail();
                    return null;
                }
                Measurable element = list.get(index);
                if (ObjectUtils.equals(LayoutIds.idOf(element), "text")) {
                    textPlaceable = element.measure(ConstraintUtils.copyConstraints(constraints, 0, 0, 0, 0, 11));
                    break;
                }
                index++;
            }
        } else {
            textPlaceable = null;
        }
        // Width is the text's measured width alone, and zero when there is no text.
        int totalWidth = Math.max(textPlaceable != null ? textPlaceable.measuredWidth : 0, 0);

        int paddingPx = scope.roundToPx(LabelDimens.PADDING);

        int paddedTextHeight = 0 + (textPlaceable != null ? textPlaceable.measuredHeight : 0);

        // Height is at least the PADDING size. With PADDING at 48 px, SPACING at 8 px and a 20 px
        // text, height is max(48, 28) = 48; a 50 px text gives 58.
        int layoutHeight = Math.max(paddingPx, scope.roundToPx(LabelDimens.SPACING) + paddedTextHeight);

        // Baselines are read only when the text was measured; otherwise both are passed as null.
        Integer firstBaseline = textPlaceable != null ? Integer.valueOf(textPlaceable.get(TextAlignmentLines.FIRST_BASELINE)) : null;
        Integer lastBaseline = textPlaceable != null ? Integer.valueOf(textPlaceable.get(TextAlignmentLines.LAST_BASELINE)) : null;
        LayoutBlock block = new LayoutBlock(textPlaceable, null, scope, totalWidth, layoutHeight, firstBaseline, lastBaseline);
        return scope.layout(totalWidth, layoutHeight, EmptyMapHolder.EMPTY, block);
    }

    @Override
    public final int maxIntrinsicWidth(IntrinsicMeasureScope scope, List list, int widthConstraint) {
        return MeasurePolicies.maxIntrinsicWidth(this, scope, list, widthConstraint);
    }

    @Override
    public final int minIntrinsicHeight(IntrinsicMeasureScope scope, List list, int heightConstraint) {
        return MeasurePolicies.minIntrinsicHeight(this, scope, list, heightConstraint);
    }

    @Override
    public final int maxIntrinsicHeight(IntrinsicMeasureScope scope, List list, int heightConstraint) {
        return MeasurePolicies.maxIntrinsicHeight(this, scope, list, heightConstraint);
    }
}
