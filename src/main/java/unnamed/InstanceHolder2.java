/*
 * Holds one lazily created InstanceHolder2. Creation is synchronized, so concurrent callers share
 * a single instance.
 */
package unnamed;

public final class InstanceHolder2 {
    public static InstanceHolder2 instance;

    public static synchronized InstanceHolder2 getInstance() {
        if (instance == null) instance = new InstanceHolder2();
        return instance;
    }
}
