/*
 * Forwards each of the eight eu0 methods unchanged to the wrapped eu0 and returns its result. The
 * class can be subclassed, but every forwarding method is final, so a subclass can add behavior
 * and cannot change the forwarding. Callbacks and listeners are handed to the delegate as they
 * are.
 */
package unnamed;

import android.graphics.Rect;

import com.google.common.util.concurrent.ListenableFuture;

public class DelegatingCapture implements eu0 {
    public final eu0 delegate;

    public DelegatingCapture(eu0 capture) {
        this.delegate = capture;
    }

    @Override
    public final void a(zd1 callback) {
        delegate.a(callback);
    }

    @Override
    public final Rect b() {
        return delegate.b();
    }

    @Override
    public final void c(int flashMode) {
        delegate.c(flashMode);
    }

    @Override
    public final void d(zt3.g callback) {
        delegate.d(callback);
    }

    @Override
    public final void e(o47.b listener) {
        delegate.e(listener);
    }

    @Override
    public final zd1 f() {
        return delegate.f();
    }

    @Override
    public final ListenableFuture<ys0> h(int width, int height) {
        return delegate.h(width, height);
    }

    @Override
    public final void i() {
        delegate.i();
    }
}
