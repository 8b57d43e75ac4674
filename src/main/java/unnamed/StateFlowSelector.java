/*
 * Maps each StyleSlot constant to one ProductPrice field of the ComposeOwner obtained by passing a
 * shared StateKey to composer.F. The key is built once in a static initializer from a new
 * StateFactory, so every call uses the same key. select switches on the slot's ordinal, so the
 * mapping depends on the declaration order of StyleSlot's constants: ordinals 0 to 29 are mapped,
 * and any other ordinal calls PreferenceUtils.throwUnsupported.
 */
package unnamed;

public final class StateFlowSelector {
    /**
     * One key instance shared by all calls, created by the static block below when the class
     * loads.
     */
    public static final StateKey stateKey;

    static {
        StateFactory stateFactory = new StateFactory();
        stateKey = new StateKey(stateFactory);
    }

    public final static ProductPrice select(StyleSlot slot, Composer composer) {
        // The result is cast to ComposeOwner without a check, so any other type here throws
        // ClassCastException.
        ComposeOwner composeOwner = (ComposeOwner)(composer.F(stateKey));
        ProductPrice state;
        // The field order does not follow the ordinals alphabetically; for example ordinal 3 reads
        // field a and ordinal 9 reads field m, so reordering or inserting StyleSlot constants
        // silently changes which field each slot gets.
        switch(slot.ordinal()) {
            case 0:
                state = composeOwner.j;
                break;
            case 1:
                state = composeOwner.k;
                break;
            case 2:
                state = composeOwner.l;
                break;
            case 3:
                state = composeOwner.a;
                break;
            case 4:
                state = composeOwner.b;
                break;
            case 5:
                state = composeOwner.c;
                break;
            case 6:
                state = composeOwner.d;
                break;
            case 7:
                state = composeOwner.e;
                break;
            case 8:
                state = composeOwner.f;
                break;
            case 9:
                state = composeOwner.m;
                break;
            case 10:
                state = composeOwner.n;
                break;
            case 11:
                state = composeOwner.o;
                break;
            case 12:
                state = composeOwner.g;
                break;
            case 13:
                state = composeOwner.h;
                break;
            case 14:
                state = composeOwner.i;
                break;
            case 15:
                state = composeOwner.y;
                break;
            case 16:
                state = composeOwner.z;
                break;
            case 17:
                state = composeOwner.A;
                break;
            case 18:
                state = composeOwner.p;
                break;
            case 19:
                state = composeOwner.q;
                break;
            case 20:
                state = composeOwner.r;
                break;
            case 21:
                state = composeOwner.s;
                break;
            case 22:
                state = composeOwner.t;
                break;
            case 23:
                state = composeOwner.u;
                break;
            case 24:
                state = composeOwner.B;
                break;
            case 25:
                state = composeOwner.C;
                break;
            case 26:
                state = composeOwner.D;
                break;
            case 27:
                state = composeOwner.v;
                break;
            case 28:
                state = composeOwner.w;
                break;
            case 29:
                state = composeOwner.x;
                break;
            // Ordinals above 29 land here; state ends up null only if throwUnsupported returns
            // normally.
            default:
                PreferenceUtils.throwUnsupported();
                state = null;
        }
        return state;
    }
}
