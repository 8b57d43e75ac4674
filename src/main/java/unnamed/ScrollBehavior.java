/*
 * Scroll contract: consuming a fling delta, checking whether scrolling forward or backward is
 * possible, running a prioritized animated scroll, and reporting whether an animation is running.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public interface ScrollBehavior {

    public float consumeFling(float delta);

    public boolean canScrollForward();

    public boolean canScrollBackward();

    Object animateScroll(MutatePriority priority, Function2 block, ContinuationImpl continuation);

    boolean isAnimating();
}
