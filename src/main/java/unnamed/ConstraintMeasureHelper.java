package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;

public class ConstraintMeasureHelper extends ConstraintGroup {

    public int minWidth = 0;
    public int minHeight = 0;
    public int maxWidth = 0;
    public int maxHeight = 0;
    public int horizontalFlags = 0;
    public int verticalFlags = 0;
    public boolean measuredFlag = false;
    public int baselineOffset = 0;
    public int pendingCount = 0;

    /**
     * One measurement object is reused for every call, so its fields are valid only until the next
     * measureWidget call.
     */
    public final MeasureSupport.Measurement measureResult = new MeasureSupport.Measurement();
    public MeasureSupport.Callback measurer = null;

    @Override
    public final void onReset() {
        // Only the first childCount slots are visited, and null slots are skipped.
        for (int i = 0; i < childCount; i++) {
            LayoutWidget widget = children[i];
            if (widget != null) {
                widget.inVirtualLayout = true;
            }
        }
    }

    /**
     * Hook for subclasses; does nothing by default
     */
    public void applyBounds(int left, int top, int width, int height) {
    }

    /**
     * Measures a widget with the measurer of the parent container
     *
     * @param widget              the widget to measure
     * @param horizontalBehaviour how the width should be measured
     * @param horizontalDimension the width to measure against
     * @param verticalBehaviour   how the height should be measured
     * @param verticalDimension   the height to measure against
     */
    public final void measureWidget(LayoutWidget widget,
                                 LayoutWidget.SizeBehaviour horizontalBehaviour,
                                 int horizontalDimension,
                                 LayoutWidget.SizeBehaviour verticalBehaviour,
                                 int verticalDimension) {
        MeasureSupport.Callback currentMeasurer;
        // Take the measurer from the parent container until one is set
        while (true) {
            currentMeasurer = measurer;
            if (currentMeasurer != null) {
                break;
            }
            LayoutWidget parentWidget = parent;
            if (parentWidget == null) {
                break;
            }
            measurer = ((WidgetContainer) parentWidget).measurer;
        }
        // The requested behaviours and dimensions are written before measure so the measurer reads
        // this call's inputs, not stale ones.
        measureResult.horizontalBehaviour = horizontalBehaviour;
        measureResult.verticalBehaviour = verticalBehaviour;
        measureResult.horizontalDimension = horizontalDimension;
        measureResult.verticalDimension = verticalDimension;
        ((ConstraintLayout.Measurer) currentMeasurer).measure(widget, measureResult);
        // Width, height and baseline are copied out at once because the shared result is
        // overwritten on the next call.
        widget.setWidth(measureResult.measuredWidth);
        widget.setHeight(measureResult.measuredHeight);
        widget.hasBaseline = measureResult.measuredHasBaseline;
        widget.setBaselineDistance(measureResult.measuredBaseline);
    }
}
