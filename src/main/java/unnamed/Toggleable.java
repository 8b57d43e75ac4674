/*
 * Interface for objects that report two separate boolean states, active and ready.
 */
package unnamed;

public interface Toggleable {
    boolean isActive();

    boolean isReady();
}
