/*
 * Choreographer frame callback that runs its block with the frame time and resumes the stored
 * continuation with the block's return value. If the block throws, it resumes with an in6.a
 * wrapping the Throwable, so the failure reaches the waiting caller instead of the frame loop.
 */
package unnamed;

import android.view.Choreographer;

public final class FrameCallbackImpl implements Choreographer.FrameCallback {
    public final oc3 block;
    public final ow0 continuation;

    public FrameCallbackImpl(ow0 cancellableContinuation, ChoreographerFrameClock clock, oc3 function1) {
        this.continuation = cancellableContinuation;
        this.block = function1;
    }

    @Override // android.view.Choreographer.FrameCallback
    public final void doFrame(long j) {
        oc3 function1 = this.block;
        Object invoke;
        try {
            invoke = function1.invoke(Long.valueOf(j));
        } catch (Throwable th) {
            invoke = new in6.a(th);
        }
        this.continuation.resumeWith(invoke);
    }
}
