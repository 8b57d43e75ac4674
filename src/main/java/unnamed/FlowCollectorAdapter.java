/*
 * Two-argument function whose behaviour depends on the constructor that built it. The CallDialog
 * constructor sets type 0, which draws the dialog content. The y75 constructor sets type 1, which
 * calls ll0.b with a bm1 built from the state and kept in the composer's slot.
 */
package unnamed;

import kotlin.Unit;

public final class FlowCollectorAdapter implements cd3 {
    public final int type;
    public final Object target;

    /**
     * The int argument is ignored; this constructor always sets type 0.
     */
    public FlowCollectorAdapter(CallDialog callDialog, int i) {
        this.type = 0;
        this.target = callDialog;
    }

    @Override // unnamed.cd3
    public final Object invoke(Object obj, Object obj2) {
        int i = this.type;
        Object obj3 = this.target;
        switch (i) {
            case 0:
                CallDialog callDialog = (CallDialog) obj3;
                lc1 composer = (lc1) obj;
                // The second argument is not used on this path.
                callDialog.content(lt3.h(1), composer);
                return Unit.INSTANCE;
            default:
                y75 state = (y75) obj3;
                lc1 composer2 = (lc1) obj;
                int intValue = ((Integer) obj2).intValue();
                if (composer2.p(intValue & 1, (intValue & 3) != 2)) {
                    Object u = composer2.u();
                    // A bm1 is created only when the slot holds lc1.a.a and is then stored with q,
                    // so later calls reuse the same object.
                    if (u == lc1.a.a) {
                        u = new bm1(state, 2);
                        composer2.q(u);
                    }
                    ll0.b((mc3) u, null, false, null, null, null, cb1.d, composer2, 805306374);
                } else {
                    composer2.A();
                }
                return Unit.INSTANCE;
        }
    }

    public FlowCollectorAdapter(y75 state) {
        this.type = 1;
        this.target = state;
    }
}
