/*
 * An EdgeEffect that stores the context's screen density when it is built. It sets residualPull
 * back to zero at the start of every absorb, pull and release callback, then hands over to the
 * platform behavior.
 */
package unnamed;

import android.content.Context;
import android.widget.EdgeEffect;

public final class DampedEdgeEffect extends EdgeEffect {

    public final float density;

    public float residualPull;

    public DampedEdgeEffect(Context context) {
        super(context);
        ScreenDensity density = TextSqlUtils.createDensity(context);
        // The 1.0f factor leaves the density value unchanged.
        this.density = density.density * 1.0f;
    }

    @Override
    public final void onAbsorb(int velocity) {
        residualPull = 0.0f;
        super.onAbsorb(velocity);
    }

    @Override
    public final void onPull(float deltaDistance, float displacement) {
        residualPull = 0.0f;
        super.onPull(deltaDistance, displacement);
    }

    @Override
    public final void onRelease() {
        residualPull = 0.0f;
        super.onRelease();
    }

    @Override
    public final void onPull(float deltaDistance) {
        residualPull = 0.0f;
        super.onPull(deltaDistance);
    }
}
