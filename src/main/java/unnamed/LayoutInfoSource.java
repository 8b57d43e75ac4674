/*
 * Contract for layout information: start and end offsets, direction, orientation, item count,
 * spacing and a measure outcome, added to NodeLayoutListener.
 */
package unnamed;

public interface LayoutInfoSource extends NodeLayoutListener {
    int getStartOffset();

    int getEndOffset();

    boolean isReversed();

    int getItemCount();

    MeasureOutcome getMeasureOutcome();

    boolean isVertical();

    int getSpacing();
}
