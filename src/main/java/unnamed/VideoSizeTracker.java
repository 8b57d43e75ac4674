/*
 * Tracks the size and scale of incoming frames and derives a duration from the frame width, kept
 * between 4000 and 9000. resolveFrame passes each frame through sizeChanged and lazily creates a
 * start clock scaled by the input's scale and an end clock fixed at 3800. On a size change it
 * refreshes maxTime and sends width and height ratios to a position tracker. Each non-null input
 * yields a result holding the start clock, start 0 and end -1.
 */
package unnamed;

public final class VideoSizeTracker {

    public DurationClock endClock;
    public int height;
    public long maxTime;
    public float scale;
    public GeometryHolder.PositionTracker scaler;
    public DurationClock startClock;
    public FrameInput input;
    public long frameDuration;
    public int width;

    public final FrameResult resolveFrame(FrameInput input) {
        // A null input returns null and leaves all state untouched.
        if (input == null) {
            return null;
        }
        this.input = input;
        FrameInfo frame = input.frame;
        int frameWidth = frame.width;
        int frameHeight = frame.height;
        float currentScale = this.scale;
        float inputScale = input.scale;
        // dimensions as they were before sizeChanged() updates them
        int previousWidth = this.width;
        int previousHeight = this.height;
        // Passing the stored scale means this call can only detect a change in width or height. On
        // a change it also recomputes frameDuration and stores the new size.
        boolean sizeChanged = this.sizeChanged(frameWidth, frameHeight, currentScale);

        // The first call builds the start clock from frameDuration. A scale other than 1 becomes
        // the clock's factor, e.g. frameDuration 7600 and scale 0.5 give a duration of 3800. Later
        // calls ignore the input scale and only reapply the clock's stored factor after a size
        // change.
        if (this.startClock == null) {
            this.startClock = new DurationClock(this.frameDuration);
            if (1.0f != inputScale) {
                DurationClock clock = this.startClock;
                clock.factor = inputScale;
                clock.duration = (long) ((float) this.frameDuration * inputScale);
            }
        } else if (sizeChanged) {
            DurationClock clock = this.startClock;
            clock.duration = (long) ((float) this.frameDuration * clock.factor);
        }

        if (this.endClock == null) {
            this.endClock = new DurationClock(3800L);
        }

        // The ratios compare the new size with the size before this call, e.g. 1280x720 after
        // 640x360 gives 2.0 and 2.0. They stay 1.0 when the previous size had a side of zero or
        // less, as on the first frame.
        if (sizeChanged && frameWidth > 0) {
            this.updateMaxTime();
            float scaleX = 1.0f;
            float scaleY = 1.0f;
            if (previousWidth > 0 && previousHeight > 0) {
                scaleX = ((float) frameWidth) / ((float) previousWidth);
                scaleY = ((float) frameHeight) / ((float) previousHeight);
            }
            int scaledWidth = (int) ((float) frameWidth);
            int scaledHeight = (int) ((float) frameHeight);
            if (this.scaler == null) {
                GeometryHolder.PositionTracker tracker = new GeometryHolder.PositionTracker();
                tracker.changeCount = 0;
                tracker.setPosition(scaleX, scaleY, scaledWidth, scaledHeight);
                this.scaler = tracker;
            }
            this.scaler.setPosition(scaleX, scaleY, scaledWidth, scaledHeight);

            if (frameHeight > 0) {
                // This last update runs under this object's lock, and only when the new height is
                // positive.
                synchronized (this) {
                    GeometryHolder.PositionTracker tracker = this.scaler;
                    if (tracker != null) {
                        tracker.setPosition(scaleX, scaleY, scaledWidth, scaledHeight);
                    }
                }
            }
        }

        DurationClock clock = this.startClock;

        FrameParams result = new FrameParams();
        result.start = 0.0f;
        result.end = -1.0f;
        result.extra = null;
        result.clock = clock;
        return result;
    }

    /**
     * Width and height are truncated to int before comparing, so 640.7 and 640 count as the same.
     * On a change, the duration is 3800 times width times scale divided by 682, capped at 9000 and
     * raised to at least 4000. Width 1364 at scale 1 gives 7600; width 682 gives 3800 and so 4000;
     * width 2000 gives about 11144 and so 9000.
     */
    public final boolean sizeChanged(float width, float height, float scale) {
        int currentWidth = this.width;
        int newWidth = (int) width;
        int currentHeight = this.height;
        int newHeight = (int) height;
        float currentScale = this.scale;

        if (currentWidth == newWidth && currentHeight == newHeight && currentScale == scale) {
            return false;
        }

        long scaledDuration = Math.min(9000L, (long) (((float) 3800L) * ((width * scale) / 682.0f)));
        this.frameDuration = Math.max(4000L, scaledDuration);
        this.width = newWidth;
        this.height = newHeight;
        this.scale = scale;
        return true;
    }

    /**
     * maxTime becomes the largest of the start clock's duration, the end clock's duration, 3800
     * and frameDuration, skipping any clock not yet made. For example, durations 3800 and 3800
     * with frameDuration 7600 give 7600.
     */
    public final void updateMaxTime() {
        long max = 0L;
        if (this.startClock != null) {
            max = Math.max(0L, this.startClock.duration);
        }
        if (this.endClock != null) {
            max = Math.max(max, this.endClock.duration);
        }
        long updated = Math.max(3800L, max);
        this.maxTime = updated;
        this.maxTime = Math.max(this.frameDuration, updated);
    }
}
