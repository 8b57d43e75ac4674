/*
 * Callbacks for a component's start, stop and destroy events.
 */
package unnamed;

public interface LifecycleCallbacks {
    void onDestroy();

    void onStart();

    void onStop();
}
