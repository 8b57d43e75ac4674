/*
 * Registers and unregisters listeners that receive integer trim-memory levels.
 */
package unnamed;

public interface TrimMemoryListenerHost {
    void addOnTrimMemoryListener(Consumer3<Integer> listener);

    void removeOnTrimMemoryListener(Consumer3<Integer> listener);
}
