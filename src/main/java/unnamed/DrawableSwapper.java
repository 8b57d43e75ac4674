/*
 * Replaces the drawable in slot 2 of the host's layer array and returns the one it displaced. When
 * a new drawable goes in, the old slot entry is passed through q92.c with nulls, the new one is
 * passed through several q92 calls with the host, and then the host is invalidated.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public final class DrawableSwapper implements DrawableProvider {
    public final i00 host;

    public DrawableSwapper(i00 container) {
        this.host = container;
    }

    @Override
    public final Drawable wrapDrawable(Drawable drawable) {
        i00 container = this.host;

        Drawable[] layers = container.c;
        Preconditions3.checkArgument(true);
        // Slot 2 must exist in the layer array.
        Preconditions3.checkArgument(2 < layers.length);

        Drawable previous = layers[2];

        // Passing the drawable already in the slot does nothing and returns it.
        if (drawable != previous) {
            if (drawable != null && container.h) {
                drawable.mutate();
            }
            q92.c(layers[2], null, null);

            q92.c(drawable, null, null);
            q92.d(drawable, container.b);
            q92.a(drawable, container);
            q92.c(drawable, container, container);
            container.g = false;
            layers[2] = drawable;
            container.invalidateSelf();
        }
        return previous;
    }

    @Override
    public final Drawable getDrawable() {
        // Reads slot 2 through host.a rather than the array directly.
        return this.host.a(2);
    }
}
