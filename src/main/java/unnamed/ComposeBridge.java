/*
 * Captures the five arguments and the flags of one x91.h call so that the call can be replayed
 * later with a composer passed in.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

// 以更新后的 changed 标志重新调用可组合 lambda
public final class ComposeBridge implements Function2 {

    public final x91 host;
    public final Object arg;
    public final Boolean flag;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final int flags;

    public ComposeBridge(x91 host, Object arg, Boolean flag, Object arg1, Object arg2, Object arg3, int flags) {
        this.host = host;
        this.arg = arg;
        this.flag = flag;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changedValue) {
        // changedValue must be an Integer, because the cast below throws otherwise; its value is
        // not used.
        Composer composer1 = (Composer) composer;

        ((Integer) changedValue).getClass();
        // lt3.h is applied to the captured flags and bit 0 is then forced on; for example, a
        // result of 6 becomes 7.
        int i = lt3.h(flags) | 1;
        host.h(arg, flag, arg1, arg2, arg3, composer1, i);
        return Unit.a;
    }
}
