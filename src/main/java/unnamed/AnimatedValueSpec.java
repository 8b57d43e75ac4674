/*
 * Holds a spring animation's damping ratio, stiffness and optional target, and turns them into a
 * vector spring spec by converting the target with the converter's forward function. Equality and
 * hashing use all three fields, so specs with equal numbers and equal targets compare equal.
 */
package unnamed;

public final class AnimatedValueSpec<T> implements AnimSpec<T> {
  public AnimatedValueSpec(Object target, int mask) {
    // When bit 4 of mask is set the target is dropped, so the no-argument constructor, passing 7,
    // gives damping 1.0, stiffness 1500 and a null target.
    this(1.0F, 1500.0F, (T) ((mask & 4) != 0 ? null : target));
  }

  @Override
  public final VectorizedSpec vectorize(TwoWayConverter converter) {
    T t = this.target;
    // A null target skips the converter and gives the spring spec a null vector.
    AnimVector targetVector = t == null ? null : (AnimVector) converter.forward().invoke(t);
    return new SpringVectorSpec(this.dampingRatio, this.stiffness, targetVector);
  }

  @Override
  public final boolean equals(Object other) {
    return other instanceof AnimatedValueSpec
        && ((AnimatedValueSpec) other).dampingRatio == this.dampingRatio
        && ((AnimatedValueSpec) other).stiffness == this.stiffness
        && ObjectUtils.areEqual(((AnimatedValueSpec) other).target, this.target);
  }

  @Override
  public final int hashCode() {
    int v2 = target != null ? target.hashCode() : 0;
    return Float.floatToIntBits(stiffness)
        + (HashUtils.mixFloat(v2 * 31, dampingRatio, 31));
  }

  public AnimatedValueSpec(float dampingRatio, float stiffness, T target) {
    this.dampingRatio = dampingRatio;
    this.stiffness = stiffness;
    this.target = target;
  }

  public AnimatedValueSpec() {
    this(null, 7);
  }

  public final T target;
  public final float dampingRatio;
  public final float stiffness;
}
