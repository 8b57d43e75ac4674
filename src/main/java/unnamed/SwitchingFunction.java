/*
 * Function1 with two behaviours chosen by kind. Kind 0 tests whether the operand collection
 * contains the argument. Any other kind calls the argument as a Function1 on the operand cast to
 * EventHolder and returns Unit.
 */
package unnamed;

import java.util.Collection;

public final class SwitchingFunction implements Function1 {
    public final int kind;
    public final Object operand;

    public SwitchingFunction(Object obj, int i) {
        this.kind = i;
        this.operand = obj;
    }

    @Override // unnamed.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        Object operand = this.operand;
        switch (i) {
            case 0:
                return Boolean.valueOf(((Collection) operand).contains(obj));
            default:
                ((Function1) obj).invoke((EventHolder) operand);
                return Unit.INSTANCE;
        }
    }
}
