/*
 * Supplies a drawable and returns a wrapped form of a given one.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public interface DrawableProvider {

    Drawable getDrawable();

    Drawable wrapDrawable(Drawable drawable);
}
