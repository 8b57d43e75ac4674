/*
 * Base for main-thread coroutine dispatchers. g0 hands delayed work to ku1.a. limitedParallelism
 * calls h.c(1) and returns this dispatcher unchanged. toString names the shared main dispatcher
 * and its immediate variant.
 */
package unnamed;

public abstract class MainDispatcher extends om1 implements by1 {
    @Override
    public l52 g0(long timeMillis, xx7 block, im1 context) {
        return ku1.a.g0(timeMillis, block, context);
    }

    public abstract yj3 getImmediate();

    @Override
    public final om1 limitedParallelism(int i) {
        h.c(1);
        return this;
    }

    @Override
    public String toString() {
        yv1 coroutineDispatcher = v42.a;
        MainDispatcher mainDispatcher = hv4.a;
        if (this == mainDispatcher) {
            return "Dispatchers.Main";
        }
        yj3 immediate = null;
        // getImmediate may throw UnsupportedOperationException. In that case nothing matches the
        // immediate name, and the class name plus '@' and us1.a(this) is returned.
        try {
            immediate = mainDispatcher.getImmediate();
        } catch (UnsupportedOperationException unused) {
        }
        if (this == immediate) {
            return "Dispatchers.Main.immediate";
        }
        return getClass().getSimpleName() + '@' + us1.a(this);
    }
}
