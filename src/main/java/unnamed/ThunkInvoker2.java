/*
 * Zero-argument function whose behavior depends on kind. Kind 0 treats target as a
 * MutableValueSource and returns its value cast to List, or null when target is null. Any other
 * kind calls update on target as an UpdateTarget and returns Unit.
 */
package unnamed;

import java.util.List;

public final class ThunkInvoker2 implements Function0 {
    public final int kind;
    public final Object target;

    public ThunkInvoker2(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ValueSourceBase valueSourceBase = (MutableValueSource) this.target;
                if (valueSourceBase != null) {
                    return (List) valueSourceBase.getValue();
                }
                return null;
            default:
                ((UpdateTarget) this.target).update();
                // This branch needs target to be an UpdateTarget; a null target raises a
                // NullPointerException.
                return Unit.a;
        }
    }
}
