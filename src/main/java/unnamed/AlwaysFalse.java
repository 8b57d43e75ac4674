/*
 * A shared zero-argument Kotlin lambda whose invoke returns Boolean.FALSE on every call.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AlwaysFalse extends Lambda implements Function0 {
    public AlwaysFalse(int arity) {
        super(arity);
    }

    @Override
    public Object invoke() {
        return Boolean.FALSE;
    }

    public static final AlwaysFalse instance;
    static {
        // Arity 0 matches Function0, and callers reuse this one instance.
        instance = new AlwaysFalse(0);
    }
}
