/*
 * Cancel handler for the shared-list path of ChoreographerFrameClock. When invoked, it removes its
 * FrameCallbackImpl from the dispatcher's list g, taking the same lock on e that guards additions,
 * and ignores the Throwable it receives.
 */
package unnamed;

public final class FrameCancelHandler extends h94 implements oc3 {
    public final FrameCallbackImpl callback;
    public final go dispatcher;

    public FrameCancelHandler(go frameDispatcher, FrameCallbackImpl frameCallbackImpl) {
        super(1);
        this.dispatcher = frameDispatcher;
        this.callback = frameCallbackImpl;
    }

    @Override // unnamed.oc3
    public final Object invoke(Object obj) {
        Throwable th = (Throwable) obj;
        go frameDispatcher = this.dispatcher;
        FrameCallbackImpl callback = this.callback;
        synchronized (frameDispatcher.e) {
            frameDispatcher.g.remove(callback);
        }
        return y48.a;
    }
}
