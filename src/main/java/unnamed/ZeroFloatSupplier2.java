/*
 * Kotlin zero-argument function whose invoke always returns a boxed 0.0f; INSTANCE is one shared
 * instance of it.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ZeroFloatSupplier2 extends Lambda implements Function0 {
    public static final ZeroFloatSupplier2 INSTANCE = new ZeroFloatSupplier2(0);

    public ZeroFloatSupplier2(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke() {
        return Float.valueOf(0.0f);
    }
}
