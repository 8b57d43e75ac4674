/*
 * Declares a per-column active check and a single active-flag setter.
 */
package unnamed;

public interface ActiveStateHolder {
    boolean isActiveAt(int columnIndex);

    void setActive(boolean active);
}
