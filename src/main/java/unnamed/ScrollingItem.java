/*
 * A timed item that slides horizontally across a region. prepare derives a speed from the region
 * position and the item width, computeOffset turns a time into an x position, and updateState
 * places the item when its start time is near.
 */
package unnamed;

public class ScrollingItem extends ScrollItemBase {

    public float x;
    public float y;
    public float speed;
    public float[] bounds;

    @Override
    public float getBottom() {
        return y + height;
    }

    @Override
    public float getLeft() {
        return x;
    }

    @Override
    public float[] getBounds(LayoutContext context, long time) {
        if (!isVisible()) {
            return null;
        }
        float offset = computeOffset(context, time);
        if (bounds == null) {
            bounds = new float[4];
        }
        // The same array is returned on every call, so a caller that keeps the values must copy
        // them.
        float[] rect = bounds;
        rect[0] = offset;
        rect[1] = y;
        rect[2] = offset + width;
        rect[3] = rect[1] + height;
        return rect;
    }

    @Override
    public float getRight() {
        return x + width;
    }

    @Override
    public float getTop() {
        return y;
    }

    @Override
    public int getKind() {
        return 1;
    }

    @Override
    public void updateState(LayoutContext context, float position) {
        long delay = 0;

        if (timeRange != null) {
            delay = timeRange.start;
            delay -= currentTime();
        }
        // The item becomes active only when its start lies strictly between 0 and DURATION ahead
        // of now. A missing timeRange leaves delay at 0, which also returns here, so
        // timeRange.start is never read when timeRange is null.
        if (delay <= 0 || delay >= TimeConstants.DURATION) {
            status = 0;
            return;
        }
        x = computeOffset(context, timeRange.start);
        if (!isAnimating()) {
            y = position;
            mode = Mode.ACTIVE;
            status = 1;
        }
    }

    @Override
    public final void prepare(LayoutContext context, boolean force) {
        super.prepare(context, force);
        speed = ((ScrollContext) context).position + width;
        // Example: a position of 1080 and a width of 200.5 give 1280.5, which is truncated to 1280
        // and then divided by DURATION.
        speed = (float) ((int) speed) / TimeConstants.DURATION;
    }

    public float computeOffset(LayoutContext context, long time) {
        long elapsed = time - currentTime();

        // When time - currentTime() is 0, the result is position. As that difference nears
        // DURATION, the result nears position - (position + width), about -width, and from
        // DURATION on it is exactly -width.
        if (elapsed >= TimeConstants.DURATION)
            return -width;

        float position = ((ScrollContext) context).position;

        return position - elapsed * speed;
    }
}
