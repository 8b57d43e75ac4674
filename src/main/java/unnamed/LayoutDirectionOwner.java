/*
 * Exposes whether layout runs right to left, and its layout direction.
 */
package unnamed;

public interface LayoutDirectionOwner extends DensityScope {

    boolean isRtl();

    LayoutDirection getLayoutDirection();
}
