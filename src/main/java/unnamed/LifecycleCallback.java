package unnamed;

/**
 * A callback with two no-argument hooks, one for the beginning and one for the end.
 */
public interface LifecycleCallback {
    void onBegin();

    void onEnd();
}
