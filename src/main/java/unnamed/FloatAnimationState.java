/*
 * A mutable holder for a ge7 and a Float-valued iq; both start unset.
 */
package unnamed;

public final class FloatAnimationState

{
    public ge7 cancellation;
    public iq<Float, lq> animatable;
}
