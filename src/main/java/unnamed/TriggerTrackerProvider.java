/*
 * An mc3 whose invoke returns TriggerBasedInvalidationTracker.b() on each call.
 */
package unnamed;

import androidx.room.TriggerBasedInvalidationTracker;

public final class TriggerTrackerProvider implements mc3 {

    @Override
    public final Object invoke() {
        return TriggerBasedInvalidationTracker.b();
    }
}
