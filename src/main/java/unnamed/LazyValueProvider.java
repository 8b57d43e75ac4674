/*
 * Picks an action from a mode fixed at construction and runs it each time invoke is called. invoke
 * casts the stored target to the type that mode expects, so a mismatched target throws
 * ClassCastException.
 */
package unnamed;

import androidx.activity.ComponentActivity;

/**
 * Runs one of several actions on the target, chosen by the mode.
 */
public final class LazyValueProvider implements mc3 {
    public final int mode;
    public final Object target;

    public LazyValueProvider(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Object resultToReturn;
        int mode = this.mode;
        Object target = this.target;

        switch (mode) {
            case 0:
                resultToReturn = ComponentActivity.A((ComponentActivity) target);
                break;
            // Mode 1 calls p on the target's v field and always reports TRUE.
            case 1:
                ((ScreenViewModel) target).v.p();
                resultToReturn = Boolean.TRUE;
                break;
            case 2:
                // A failed result yields null
                Object result = ((q11) target).d();
                resultToReturn = result instanceof Failure.Error ? null : result;
                break;
            // Any negative mode or any mode above 2 clears the target's value to null.
            default:
                ((ValueSourceBase) target).setValue(null);
                resultToReturn = y48.a;
        }
        return resultToReturn;
    }
}
