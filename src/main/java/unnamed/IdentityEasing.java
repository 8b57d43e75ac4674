/*
 * Easing that returns the fraction unchanged, so 0.3 maps to 0.3.
 */
package unnamed;

public final class IdentityEasing implements FloatMapper {
  @Override
  public final float transform(float fraction) {
    return fraction;
  }
}
