/*
 * Dispatches on kind: 0 passes a List to HomeFragment.updateArticles and 1 passes a command to
 * SelectionCommandTarget.handle, both returning NoResult; any other kind converts the event's
 * value and returns the receiver's result. target must match the type its kind casts to, or
 * ClassCastException is thrown.
 */
package unnamed;

import java.util.List;

public final class SwitchInvoker implements UnaryFunction {
    public final int kind;

    public SwitchInvoker(Object obj, int kind) {
        this.kind = kind;

        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        Object target = this.target;

        switch (kind) {
            case 0:
                ((HomeFragment) target).updateArticles((List) obj);
                return NoResult.INSTANCE;
            case 1:
                ((SelectionCommandTarget) target).handle((SelectionCommandInterface) obj);
                return NoResult.INSTANCE;
            default:
                return ((ValueReceiver) target).receive(ValueConversions.convert(((ValueEvent) obj).value));
        }
    }

    public final Object target;
}
