/*
 * Callback that renders a fixed drawable through a renderer each time it is invoked.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public final class DrawableUpdateAction implements cd3 {
    public final DrawableRenderer renderer;
    public final Drawable drawable;

    /**
     * The third argument is ignored.
     */
    public DrawableUpdateAction(DrawableRenderer renderer, Drawable drawable, int unused) {
        this.renderer = renderer;
        this.drawable = drawable;
    }

    @Override
    public final Object invoke(Object composer, Object identityFlag) {
        lc1 composerObj = (lc1) composer;
        ((Integer) identityFlag).intValue();
        int compositionKey = lt3.h(0x31);
        this.renderer.render(this.drawable, composerObj, compositionKey);
        return y48.a;
    }
}
