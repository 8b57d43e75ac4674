package unnamed;

import android.graphics.drawable.Drawable;

/**
 * A common interface for holding drawables.
 */
public interface DrawableHolder {
    /**
     * Get the held {@link Drawable}.
     */
    public Drawable getDrawable();

    /**
     * Reset any settings of the held drawable.
     */
    public void reset();
}
