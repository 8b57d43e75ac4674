/*
 * Wraps a non-null Drawable, hands out separate copies of it, and warms its bitmap before drawing.
 */
package unnamed;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * A resource for Drawables.
 *
 * @param <T> Abstract type variable for drawable-based classes.
 */
public abstract class DrawableResource<T extends Drawable> implements ResultHolder2, Initializable {
  public final T drawable;

  public DrawableResource(T drawable) {
    Preconditions.checkNotNull(drawable, "Argument must not be null");
    this.drawable = drawable;
  }

  @Override
  public final Object get() {
    // Each call returns a new Drawable built from the shared constant state, so callers get their
    // own instance. Without a constant state, the wrapped instance itself is returned.
    Drawable.ConstantState constantState = drawable.getConstantState();
    if (constantState == null) {
      return drawable;
    } else {
        return constantState.newDrawable();
    }
  }

  @Override
  public void initialize() {
    // prepareToDraw builds the bitmap's drawing caches ahead of the first draw. It is called for a
    // plain BitmapDrawable or for the bitmap held by a WrapperDrawable's loader.
    if (drawable instanceof BitmapDrawable) {
      ((BitmapDrawable) drawable).getBitmap().prepareToDraw();
    } else if (drawable instanceof WrapperDrawable) {
      ((WrapperDrawable) drawable).state.loader
              .bitmap
              .prepareToDraw();
    }
  }
}
