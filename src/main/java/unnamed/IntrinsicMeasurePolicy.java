/*
 * Wraps a measurable so it is measured at its intrinsic size. The intrinsic queries pass straight
 * through, and findById returns a fixed-size filler whose one side is the min or max intrinsic
 * size and whose other side fills the constraint.
 */
package unnamed;

public final class IntrinsicMeasurePolicy implements ItemLookup {

  public IntrinsicMeasurePolicy(MeasurableItem measurable, IntrinsicKind intrinsicSize, IntrinsicDimension dimension) {
    this.measurable = measurable;
    this.intrinsicSize = intrinsicSize;
    this.dimension = dimension;
  }

  @Override
  public final int minIntrinsicHeight(int h) {
    return this.measurable.minIntrinsicHeight(h);
  }

  @Override
  public final int minIntrinsicWidth(int h) {
    return this.measurable.minIntrinsicWidth(h);
  }

  @Override
  public final int maxIntrinsicHeight(int h) {
    return this.measurable.maxIntrinsicHeight(h);
  }

  @Override
  public final Placeable findById(long constraints) {
    int maxWidth;
    int measurable;
    // For width, the intrinsic width is asked for at the max height; with a bounded max height of
    // 200 and a max intrinsic width of 120 the filler is 120 by 200.
    if (this.dimension == IntrinsicDimension.Width) {
      maxWidth =
          this.intrinsicSize == IntrinsicKind.Max
              ? this.measurable.maxIntrinsicWidth(ConstraintOps.maxHeight(constraints))
              : this.measurable.minIntrinsicWidth(ConstraintOps.maxHeight(
                                            constraints));
      // An unbounded height falls back to 32767.
      measurable =
          ConstraintOps.hasBoundedHeight(constraints)
              ? ConstraintOps.maxHeight(
                              constraints)
              : 32767;
      return new FillerNode(maxWidth, measurable);
    } else {
      // The height case mirrors it: intrinsic height at the max width, and a width from the
      // bounded max width or 32767.
      maxWidth =
          this.intrinsicSize == IntrinsicKind.Max
              ? this.measurable.maxIntrinsicHeight(ConstraintOps.maxWidth(constraints))
              : this.measurable.minIntrinsicHeight(ConstraintOps.maxWidth(constraints));
      measurable =
          ConstraintOps.hasBoundedWidth(constraints)
              ? ConstraintOps.maxWidth(constraints)
              : 32767;
      // Arguments are swapped relative to the width branch, so the filler always gets width first,
      // then height.
      return new FillerNode(measurable, maxWidth);
    }
  }

  @Override
  public final int maxIntrinsicWidth(int h) {
    return this.measurable.maxIntrinsicWidth(h);
  }

  @Override
  public final Object getParentData() {
    return this.measurable.getParentData();
  }

  public final MeasurableItem measurable;
  public final IntrinsicKind intrinsicSize;
  public final IntrinsicDimension dimension;
}
