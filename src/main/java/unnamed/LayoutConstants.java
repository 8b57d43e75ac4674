/*
 * Holds a zero constant; the static block also calls ConstraintFactory.create once and drops the
 * result.
 */
package unnamed;

public final class LayoutConstants {
  public static final int ZERO;

  static {
    ZERO = 0;
    ConstraintFactory.create(0, 0, 0, 0, 5);
  }
}
