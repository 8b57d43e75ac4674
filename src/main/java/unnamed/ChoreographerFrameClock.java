/*
 * Frame clock that runs a block on a coming Choreographer frame and returns the block's result
 * through an ow0 built around the caller's continuation. m wraps the block in FrameCallbackImpl,
 * which calls it with the frame time and resumes the ow0. If the dispatcher uses this same
 * Choreographer, the callback joins the dispatcher's shared list; otherwise it is posted straight
 * to the Choreographer. Each path attaches a handler through w that undoes its own registration.
 * The remaining methods let the object act as an im1 element under the key z35.a.a.
 */
package unnamed;

import android.view.Choreographer;

public final class ChoreographerFrameClock implements z35 {
    public final Choreographer choreographer;
    public final go dispatcher;

    public ChoreographerFrameClock(Choreographer choreographer, go dispatcher) {
        this.choreographer = choreographer;
        this.dispatcher = dispatcher;
    }

    @Override // unnamed.im1
    public final <R> R fold(R r, cd3<? super R, ? super im1.a, ? extends R> operation) {
        return operation.invoke(r, this);
    }

    @Override // unnamed.im1.a, unnamed.im1
    public final <E extends im1.a> E get(im1.b<E> key) {
        return im1.a.a_2.b(this, key);
    }

    @Override // unnamed.im1.a
    public final im1.b getKey() {
        return z35.a.a;
    }

    @Override // unnamed.z35
    public final <R> Object m(oc3<? super Long, ? extends R> block, mh1<? super R> continuation) {
        final go frameDispatcher = this.dispatcher;
        ow0 cancellableContinuation = new ow0<>(1, oc4.d(continuation));
        cancellableContinuation.u();
        final FrameCallbackImpl frameCallbackImpl = new FrameCallbackImpl(cancellableContinuation, this, block);
        // When x24.a holds for the dispatcher's c and this Choreographer, the callback is added to
        // g under the lock on e instead of being posted by itself.
        if (x24.a(frameDispatcher.c, this.choreographer)) {
            synchronized (frameDispatcher.e) {
                frameDispatcher.g.add(frameCallbackImpl);
                // j guards the post of k: only a request that finds j false sets it and posts;
                // while it stays set, later requests only join g.
                if (!frameDispatcher.j) {
                    frameDispatcher.j = true;
                    frameDispatcher.c.postFrameCallback(frameDispatcher.k);
                }
                y48 unit = y48.a;
            }
            // The handler removes this callback from g under the same lock when invoked.
            cancellableContinuation.w(new FrameCancelHandler(frameDispatcher, frameCallbackImpl));
        } else {
            this.choreographer.postFrameCallback(frameCallbackImpl);
            final class RemoveFrameCallback extends h94 implements oc3 {
                public RemoveFrameCallback() {
                    super(1);
                }

                @Override // unnamed.oc3
                public final Object invoke(Object obj) {
                    Throwable th = (Throwable) obj;
                    ChoreographerFrameClock.this.choreographer.removeFrameCallback(frameCallbackImpl);
                    return y48.a;
                }
            }
            // On this path the handler removes the callback from the Choreographer directly; the
            // Throwable argument is not used.
            cancellableContinuation.w(new RemoveFrameCallback());
        }
        return cancellableContinuation.r();
    }

    @Override // unnamed.im1
    public final im1 minusKey(im1.b<?> key) {
        return im1.a.a_2.c(this, key);
    }

    @Override // unnamed.im1
    public final im1 plus(im1 context) {
        return im1.a.a_2.d(this, context);
    }
}
