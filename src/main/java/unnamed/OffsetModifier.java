/*
 * Computes a packed x/y offset for content inside a container, from the root's scroll position
 * plus a packed size taken from the supplier. Each axis is passed to
 * ViewSupport.computeScrollDelta.
 */
package unnamed;

public final class OffsetModifier implements OffsetProvider {
    public final Supplier<MeasureResult2> sizeProvider;

    public OffsetModifier(Supplier sizeProvider) {
        this.sizeProvider = sizeProvider;
    }

    @Override
    public final long calculateOffset(ScrollRoot root,
                                      long containerSize,
                                      LayoutDirection direction,
                                      long contentSize) {
        // Each packed long holds x or width in its high 32 bits and y or height in its low 32
        // bits; for example, (5L << 32) | 7 unpacks to 5 and 7.
        long padding = sizeProvider.invoke().packedSize;

        int offsetX = root.scrollX + (int) (padding >> 32);
        int contentWidth = (int) (contentSize >> 32);
        int containerWidth = (int) (containerSize >> 32);
        int x = ViewSupport.computeScrollDelta(offsetX, contentWidth,
                containerWidth, direction == LayoutDirection.Ltr);

        int offsetY = root.scrollY + (int) (padding & 0xFFFFFFFFL);
        int contentHeight = (int) (contentSize & 0xFFFFFFFFL);
        int containerHeight = (int) (containerSize & 0xFFFFFFFFL);
        // The vertical axis ignores the layout direction and always passes true; the result is
        // packed the same way as the inputs.
        int y = ViewSupport.computeScrollDelta(offsetY, contentHeight, containerHeight, true);

        return ((long) x << 32) | (y & 0xFFFFFFFFL);
    }
}
