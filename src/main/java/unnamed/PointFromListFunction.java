/*
 * Function1 whose kind picks its behaviour: kind 0 unboxes a Long and returns Unit, and any other
 * kind turns a two-number list into a FloatPoint.
 */
package unnamed;

import java.util.List;

public final /* synthetic */ class PointFromListFunction implements Function1 {
    public final /* synthetic */ int kind;

    public /* synthetic */ PointFromListFunction(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ((Long) obj).longValue();
                return Unit.INSTANCE;
            default:
                List list = (List) obj;
                list.getClass();
                // Example: [3, 4.5] gives FloatPoint(3.0f, 4.5f); a list shorter than two throws
                // IndexOutOfBoundsException.
                return new FloatPoint(((Number) list.get(0)).floatValue(), ((Number) list.get(1)).floatValue());
        }
    }
}
