/*
 * Adapts a CallbackRunnable to a transition listener: only end and resume run the action, while
 * start, pause, idle and resume-start do nothing.
 */
package unnamed;

public final class TransitionEndAction implements Callbacks.Completion {
    public final CallbackRunnable action;

    public TransitionEndAction(CallbackRunnable action) {
        this.action = action;
    }

    @Override
    public final void onTransitionStart() {
    }

    @Override
    public final void onTransitionPause(Callbacks callbacks) {
    }

    @Override
    public final void onTransitionIdle() {
    }

    @Override
    public final void onTransitionResumeStart(Callbacks callbacks) {
    }

    @Override
    public final void onTransitionEnd(Callbacks callbacks) {
        this.action.run();
    }

    @Override
    public final void onTransitionResume(Callbacks callbacks) {
        // Resume takes the same path as end, so a transition that resumes and then ends runs the
        // action twice.
        onTransitionEnd(callbacks);
    }

    @Override
    public final void onTransitionCancel(Callbacks callbacks) {
        throw null;
    }
}
