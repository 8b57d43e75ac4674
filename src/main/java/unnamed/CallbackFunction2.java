/*
 * Single-argument callback whose action is picked by an integer tag. Tag 0 removes a stored view
 * event from an AsyncLoader; any other tag refreshes an AppointmentRepository and then dismisses a
 * MineFragment's dialogs.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class CallbackFunction2 implements Function1 {
    public final int type;
    public final Object receiver;
    public final Object argument;

    public CallbackFunction2(int i, Object obj, Object obj2) {
        this.type = i;
        this.receiver = obj;
        this.argument = obj2;
    }

    @Override
    public final Object invoke(Object obj) {
        Object obj2;
        // Both branches ignore the invoke argument and use only the receiver and argument captured
        // at construction.
        switch (this.type) {
            case 0:
                ((AsyncLoader) this.receiver).remove((ViewEvents.ViewEvent) this.argument);
                return Unit.INSTANCE;
            default:
                ((AppointmentRepository) this.receiver).refresh();
                obj2 = this.argument;
                ((MineFragment) obj2).dismissDialogs();
                break;
        }
        return Unit.INSTANCE;
    }
}
