/*
 * Builds an EdgeEffect on first request and caches it in the matching field, so a getter returns
 * the same instance while that field is non-null. createEdge uses EdgeEffectApi31.create on API 31
 * and above and DampedEdgeEffect below. It then applies color and sizes the effect from the packed
 * size field. The static helpers treat a null effect as idle.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.widget.EdgeEffect;

public final class OverscrollEffects {

    /**
     * Packs two ints, high half then low half, and 0 means unset. In this class only createEdge
     * reads it, so effects that already exist keep the size they were created with.
     */
    public long size;

    public final int color;

    public EdgeEffect leftEdge;

    public EdgeEffect rightEdge;

    public EdgeEffect topEdge;

    public EdgeEffect bottomEdge;

    public EdgeEffect topLeftEdge;

    public EdgeEffect topRightEdge;

    public EdgeEffect bottomLeftEdge;

    public EdgeEffect bottomRightEdge;

    public final Context context;

    public OverscrollEffects(Context context, int color) {
        this.context = context;
        this.color = color;
        this.size = 0;
    }


    public EdgeEffect getTopEdge() {
        EdgeEffect effect = this.topEdge;
        if (effect == null) {
            effect = createEdge(ScrollOrientation.Vertical);
            this.topEdge = effect;
        }
        return effect;
    }

    public EdgeEffect getLeftEdge() {
        EdgeEffect effect = this.leftEdge;
        if (effect == null) {
            effect = createEdge(ScrollOrientation.Horizontal);
            this.leftEdge = effect;
        }
        return effect;
    }

    public EdgeEffect getRightEdge() {
        EdgeEffect effect = this.rightEdge;
        if (effect == null) {
            effect = createEdge(ScrollOrientation.Horizontal);
            this.rightEdge = effect;
        }
        return effect;
    }

    public EdgeEffect getBottomEdge() {
        EdgeEffect effect = this.bottomEdge;
        if (effect == null) {
            effect = createEdge(ScrollOrientation.Vertical);
            this.bottomEdge = effect;
        }
        return effect;
    }

    public EdgeEffect createEdge(ScrollOrientation direction) {
        EdgeEffect edge =
                Build.VERSION.SDK_INT >= 31 ? EdgeEffectApi31.create(this.context) :
                        new DampedEdgeEffect(this.context);
        edge.setColor(this.color);
        // With 1080 in the high half and 1920 in the low half, Vertical effects get setSize(1080,
        // 1920) and Horizontal ones get setSize(1920, 1080).
        if (!PackedOffset.areEqual(this.size, 0L)) {
            long size = this.size;
            if (direction == ScrollOrientation.Vertical) {
                edge.setSize((int) (size >> 32),
                        (int) (size & 0xffffffffL));
            } else {
                edge.setSize((int) (size & 0xffffffffL),
                        (int) (size >> 32));
            }
        }
        return edge;
    }

    public static boolean isRunning(EdgeEffect edgeEffect) {
        if (edgeEffect == null) {
            return false;
        }
        return !edgeEffect.isFinished();
    }

    public static boolean hasDistance(EdgeEffect edgeEffect) {
        if (edgeEffect == null) {
            return false;
        }
        // Below API 31 the distance is taken as 0, so this returns false there; on API 31 and
        // above any nonzero distance gives true.
        return !(
                (Build.VERSION.SDK_INT >= 31 ? EdgeEffectApi31.getDistance(edgeEffect) : 0f)
                        == 0f);
    }
}
