/*
 * Runs one of two actions chosen by opcode on the stored target. The target's type must fit the
 * opcode, or the cast throws.
 */
package unnamed;

import kotlin.Unit;

import com.peltavan.android.full.user.publics.db.room.AppDatabase_Impl;

public final class SwitchInvokable implements Supplier {
    public final int opcode;
    public final Object target;

    public SwitchInvokable(Object obj, int size) {
        this.opcode = size;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int size = this.opcode;
        Object obj = this.target;
        // Opcode 0 returns a new listener DAO from the target as AppDatabase_Impl; any other
        // opcode calls onCancel on the target as a CancelListener and returns Unit.
        switch (size) {
            case 0:
                return AppDatabase_Impl.newListenerDao((AppDatabase_Impl) obj);
            default:
                ((CancelListener) obj).onCancel();
                return Unit.INSTANCE;
        }
    }
}
