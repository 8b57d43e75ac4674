/*
 * Placement block that places two lists of pass delegates with the scope's lookahead flag set,
 * then clears the flag and reads a state.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ModifierApplier implements Function1 {
    public final ValueSourceBase state;
    public final ArrayList firstModifiers;
    public final List secondModifiers;
    public final boolean isLast;

    public ModifierApplier(ValueSourceBase state, ArrayList firstModifiers, List secondModifiers, boolean isLast) {
        this.state = state;
        this.firstModifiers = firstModifiers;
        this.secondModifiers = secondModifiers;
        this.isLast = isLast;
    }

    @Override
    public final Object invoke(Object scope) {
        Placeable.PlacementScope lookaheadScope = (Placeable.PlacementScope) scope;
        // The flag is set before the first place call and cleared after the last, so every
        // delegate in both lists is placed in lookahead mode.
        lookaheadScope.lookahead = true;
        ArrayList firstModifiers = this.firstModifiers;
        int size = firstModifiers.size();
        // The first list is placed in full before the second, each in index order, and every
        // delegate receives the same isLast value.
        for (int i = 0; i < size; i++) {
            ((PassDelegate) firstModifiers.get(i)).place(lookaheadScope, this.isLast);
        }
        List secondModifiers = this.secondModifiers;
        int size1 = secondModifiers.size();
        for (int i1 = 0; i1 < size1; i1++) {
            ((PassDelegate) secondModifiers.get(i1)).place(lookaheadScope, this.isLast);
        }
        lookaheadScope.lookahead = false;
        // The value is discarded; only the read of the state matters here.
        this.state.getValue();
        return Unit.INSTANCE;
    }
}
