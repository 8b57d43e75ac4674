/*
 * Measures how long an image load takes and hands the elapsed milliseconds to a drawable, which is
 * then redrawn to show the value.
 */
package unnamed;

import android.graphics.drawable.Animatable;

/**
 * @noinspection unused
 */
public final class ImageLoadTimer extends ImageLoadListener<Object> {

    public final TimedDrawable timedDrawable;
    public long startTime;

    public ImageLoadTimer(TimedDrawable drawable) {
        timedDrawable = drawable;
        // -1 means no load has started; onLoadStart must run before onLoadComplete, or the elapsed
        // time is measured from -1.
        startTime = -1L;
    }

    @Override
    public final void onLoadStart(String id) {
        this.startTime = System.currentTimeMillis();
    }

    @Override
    public final void onLoadComplete(String id, Object imageInfo, Animatable anim) {
        long totalLoadTime = System.currentTimeMillis() - this.startTime;
        timedDrawable.loadTimeMs = totalLoadTime;
        timedDrawable.invalidateSelf();
    }
}
