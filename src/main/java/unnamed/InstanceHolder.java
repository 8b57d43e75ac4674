/*
 * Holds a single static field, instance, with no setup.
 */
package unnamed;

public final class InstanceHolder {
    public static InstanceHolder instance;
}
