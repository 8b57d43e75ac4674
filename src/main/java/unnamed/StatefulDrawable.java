/*
 * A c92-based drawable paired with a nested state class that holds arrays of state sets. Applying
 * a theme re-runs onStateChange with the current state. e installs a new state and keeps it in
 * stateListState when it is the nested type.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.StateSet;

public class StatefulDrawable extends c92 {

    public boolean mutated;

    public StatefulDrawable.a stateListState;

    @Override
    public final void applyTheme(Resources.Theme t) {
        super.applyTheme(t);
        onStateChange(getState());
    }

    @Override
    public boolean onStateChange(int[] stateSet) {
        throw null;
    }

    public static class a extends c92.c {

        public int[][] stateSets;

        @Override
        public void e() {
            throw null;
        }

        public a(StatefulDrawable.a other, StatefulDrawable owner, Resources resources) {
            super(other, owner, resources);
        }

        /**
         * Scans the first h entries in order. The first stateSets entry that matches the given
         * state wins, and -1 means none matched.
         */
        public final int findStateIndex(int[] stateSet) {
            int[][] listStates = this.stateSets;
            int count = this.h;
            for (int i = 0; i < count; i++) {
                if (StateSet.stateSetMatches(listStates[i], stateSet)) {
                    return i;
                }
            }
            return -1;
        }
    }

    @Override
    public void e(c92.c state) {
        a = state;
        int currentIndex = this.g;
        if (currentIndex >= 0) {
            Drawable drawable = state.d(currentIndex);
            c = drawable;
            if (drawable != null) {
                c(drawable);
            }
        }
        d = null;
        // stateListState is only replaced when the incoming state is the nested type. Otherwise
        // the earlier value stays.
        if (state instanceof StatefulDrawable.a) {
            stateListState = (StatefulDrawable.a) state;
        }
    }

    @Override
    public Drawable mutate() {
        // mutate needs stateListState to have been set by e. The mutated flag keeps repeated calls
        // from running super.mutate() and e() again.
        if (!mutated) {
            super.mutate();
            stateListState.e();
            mutated = true;
        }
        return this;
    }

    @Override
    public boolean isStateful() {
        // Always reports stateful, so the platform delivers state changes to onStateChange.
        return true;
    }
}
