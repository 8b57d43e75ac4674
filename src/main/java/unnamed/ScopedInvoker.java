/*
 * Chooses a behaviour by kind. Kind 1 boxes an Integer in an IntWrapper, and kind 0 passes the
 * argument to each StateOps write observer while holding StateOps.lock. Any other kind packs a
 * PointF into a PackedOffset.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

public final class ScopedInvoker
implements Function1 {
    public final int kind;

    public ScopedInvoker(int n) {
        this.kind = n;
    }

    @Override
    public final Object invoke(Object object) {
        int n = 0;
        switch (this.kind) {
            default: {
                // Rounds each coordinate, clamps negatives to 0, then stores x in the high 32 bits
                // and y in the low 32. For example, (3.6, -2) becomes x 4 and y 0, giving the
                // value 4L << 32.
                object = (PointF)object;
                int n2 = Math.round(((PointF)object).x);
                int n3 = Math.round(((PointF)object).y);
                if (n2 < 0) {
                    n2 = 0;
                }
                if (n3 < 0) {
                    n3 = 0;
                }
                return new PackedOffset((long)n2 << 32 | (long)n3 & 0xFFFFFFFFL);
            }
            case 1: {
                int n4 = (Integer)object;
                return new IntWrapper(n4);
            }
            case 0: 
        }
        Object object2 = StateOps.lock;
        // The list size is read once before the loop, so observers added during this pass are not
        // called until the next one.
        synchronized (object2) {
            List list = StateOps.writeObservers;
            int size = ((Collection)list).size();
            for (; n < size; n++) {
                ((Function1)list.get(n)).invoke(object);
            }
        }
        return Unit.INSTANCE;
    }
}
