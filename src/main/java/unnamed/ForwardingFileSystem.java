/*
 * Adapter that converts each ge3 path with vk.c and answers through the w97 delegate, resolving
 * the converted path with delegate.c before calling s or Q on the result.
 */
package unnamed;

public final class ForwardingFileSystem extends ac1 {
    public final w97 delegate;

    public ForwardingFileSystem(w97 delegate) {
        this.delegate = delegate;
    }

    @Override // unnamed.ac1
    public final int c(ge3 path) {
        ge3 delegatePath = vk.c(path);
        w97 delegate = this.delegate;
        return delegate.s(delegate.c(delegatePath));
    }

    @Override // unnamed.ac1
    public final te3 e(ge3 path) {
        ge3 delegatePath = vk.c(path);
        w97 delegate = this.delegate;
        return delegate.Q(delegate.c(delegatePath));
    }
}
