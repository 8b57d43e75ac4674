/*
 * Implements jy6 by forwarding scroll work to deltaFlow: a() and e(f) call it directly, and c runs
 * the block through it with the given priority. b() and d() read canScrollBackwardState and
 * canScrollForwardState, derived values created in the constructor by jt1.g from lambdas that
 * capture this instance. SPRING_SPEC is built once in the static initializer and shared by all
 * instances.
 */
package unnamed;

import kotlin.Unit;

public final class ScrollableController implements jy6 {

    public static final at6 SPRING_SPEC;
    public final aw1 deltaFlow;
    public final z65 progressTracker;
    public final kq5 forwardState;
    public final kq5 backwardState;
    public final kq5 priorityState;
    public final kq5 maxScrollState;
    public float rawDelta = 0.0f;
    public final wz1 canScrollForwardState;
    public final wz1 canScrollBackwardState;

    static {
        lm1 firstMapper = new lm1(3);
        nm1 secondMapper = new nm1(4);
        SPRING_SPEC = new at6(firstMapper, secondMapper);
    }

    /**
     * Only forwardState takes the constructor argument; backwardState and priorityState start at
     * 0, and maxScrollState starts at Integer.MAX_VALUE.
     */
    public ScrollableController(int i) {
        this.forwardState = new kq5(i);
        this.backwardState = new kq5(0);
        this.priorityState = new kq5(0);
        this.progressTracker = new z65();
        this.maxScrollState = new kq5(Integer.MAX_VALUE);
        this.deltaFlow = new aw1(new k21(this, 7));
        this.canScrollForwardState = jt1.g(new cd4(this, 2));
        this.canScrollBackwardState = jt1.g(new dd4(this, 1));
    }

    @Override // unnamed.jy6
    public final boolean a() {
        return this.deltaFlow.a();
    }

    @Override // unnamed.jy6
    public final boolean b() {
        // The value is cast to Boolean and unboxed on each call, so it reflects the derived state
        // at the moment it is read.
        return ((Boolean) this.canScrollBackwardState.getValue()).booleanValue();
    }

    @Override // unnamed.jy6
    public final Object c(g85 priority, cd3 block, oh1 continuation) {
        Object result = this.deltaFlow.c(priority, block, continuation);
        // The coroutine-suspended marker has to be passed through unchanged. Otherwise the result
        // is replaced with Unit.INSTANCE.
        return result == um1.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Override // unnamed.jy6
    public final boolean d() {
        return ((Boolean) this.canScrollForwardState.getValue()).booleanValue();
    }

    @Override // unnamed.jy6
    public final float e(float f) {
        return this.deltaFlow.e(f);
    }
}
