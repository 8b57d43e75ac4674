/*
 * Lifecycle observer that reacts only to pause, forwarding it to its FloatingButtonHelper. The
 * create, start, resume, stop and destroy callbacks are left empty.
 */
package unnamed;

public final class PauseObserver implements LifecycleCallbacks {
    public final FloatingButtonHelper helper;

    public PauseObserver(FloatingButtonHelper floatingButtonHelper) {
        this.helper = floatingButtonHelper;
    }

    @Override
    public final void onCreate(LifecycleHost lifecycleHost) {
    }

    @Override
    public final void onDestroy(LifecycleHost lifecycleHost) {
    }

    @Override
    public final void onPause(LifecycleHost lifecycleHost) {
        this.helper.pause();
    }

    @Override
    public final void onResume(LifecycleHost lifecycleHost) {
    }

    @Override
    public final void onStart(LifecycleHost lifecycleHost) {
    }

    @Override
    public final void onStop(LifecycleHost lifecycleHost) {
    }
}
