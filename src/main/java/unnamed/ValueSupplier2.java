/*
 * Supplier whose result depends on kind: 0 returns a random boxed Integer, and any other kind
 * returns a new ScrollableController.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class ValueSupplier2 implements Function0 {
    public final int kind;

    public ValueSupplier2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0:
                // nextInt yields 0 to 2147418111, so adding 65536 gives values from 65536 up to
                // Integer.MAX_VALUE.
                return Integer.valueOf(RandomHolder.instance.random().nextInt(2147418112) + 65536);
            default:
                return new ScrollableController(0);
        }
    }

}
