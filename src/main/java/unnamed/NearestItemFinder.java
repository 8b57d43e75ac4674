/*
 * List visitor that searches for a danmaku item whose drawing cache can serve a target item. An
 * item with the same width, height, text size, colour and text is taken at once. In non-strict
 * mode, a timed-out item whose buffer is at least the target's size and at most tolerance larger
 * in each dimension is also taken. The chosen item is left in match; accept returns 1 or 0 to the
 * list traversal.
 */
package unnamed;

public final class NearestItemFinder extends DanmakuList.Consumer<DanmakuItem, DanmakuItem> {
    public DanmakuItem match;
    public final DanmakuItem target;
    public final boolean strict;
    public final int limit;
    public final int tolerance;
    /**
     * Counts the items seen; only the first limit items are examined.
     */
    public int visited;

    public NearestItemFinder(int limit, DanmakuItem targetNode, boolean strict, int tolerance) {
        this.limit = limit;
        this.target = targetNode;
        this.strict = strict;
        this.tolerance = tolerance;
        this.visited = 0;
    }

    @Override
    public final int accept(DanmakuItem node) {
        // After limit visits, every further call returns 1 without inspecting the item.
        if (this.visited++ < this.limit) {
            DrawingCache recyclableNode = node.cache;
            // An item without a cache or without a buffer is not a candidate.
            if (recyclableNode != null && recyclableNode.peekBuffer() != null) {
                float paintWidth = node.paintWidth;
                DanmakuItem targetNode = this.target;
                if (paintWidth == targetNode.paintWidth && node.paintHeight == targetNode.paintHeight && node.textSize == targetNode.textSize && node.textColor == targetNode.textColor && node.text.equals(targetNode.text)) {
                    this.match = node;
                    return 1;
                } else if (!this.strict) {
                    // In non-strict mode, an item that has not timed out returns 1 without being
                    // recorded as the match.
                    if (!node.isTimeOut()) {
                        return 1;
                    } else if (!recyclableNode.hasPending()) {
                        CacheBuffer nodeBuffer = recyclableNode.buffer;
                        float dx = nodeBuffer.width - this.target.paintWidth;
                        float dy = nodeBuffer.height - this.target.paintHeight;
                        // The buffer must be no smaller than the target and larger by at most
                        // tolerance. With a 100x40 target and tolerance 10, a 105x40 buffer
                        // matches, while a 95x40 or a 112x40 buffer does not.
                        if (dx >= 0.0f && dx <= this.tolerance && dy >= 0.0f && dy <= this.tolerance) {
                            this.match = node;
                            return 1;
                        } else {
                            return 0;
                        }
                    } else {
                        return 0;
                    }
                } else {
                    return 0;
                }
            } else {
                return 0;
            }
        }
        return 1;
    }
}
