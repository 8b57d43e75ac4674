/*
 * Runs one of three deferred actions, chosen by kind, on the stored target. The target's type must
 * match the kind, or the cast throws a ClassCastException.
 */
package unnamed;

import androidx.activity.ComponentActivity;

public final class DeferredAction3 implements mc3 {
    public final int kind;
    public final Object target;

    public DeferredAction3(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            // Kind 0 hands the target activity to ComponentActivity.B and returns its result.
            case 0:
                return ComponentActivity.B((ComponentActivity) obj);
            case 1:
                ke4 state = (ke4) obj;
                jd4 item = m61.B(state.g().m());
                // Kind 1 returns a pair of an index and a count. The index is -1 when m61.B finds
                // no item.
                int index = item != null ? item.getIndex() : -1;
                int count = state.g().i();
                return new jp5<>(Integer.valueOf(index), Integer.valueOf(count));
            default:
                // Any other kind registers a new rh6 for the target on its lifecycle and returns
                // y48.a.
                ws6 owner = (ws6) obj;
                owner.getLifecycle().a(new rh6(owner));
                return y48.a;
        }
    }
}
