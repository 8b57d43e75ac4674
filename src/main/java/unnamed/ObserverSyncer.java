/*
 * Takes one registry entry pairing a LifecycleKey with its observer state and steps that
 * observer's state down toward the registry's i state. It dispatches one event per step to the
 * owner. The loop stops once the state is no longer above i, when the registry's g flag is set, or
 * when the key is no longer in the registry's entry set.
 */
package unnamed;

import java.util.Map;

public final class ObserverSyncer
implements Function1 {
    public final androidx.lifecycle.m registry;
    public final LifecycleOwner owner;

    public ObserverSyncer(androidx.lifecycle.m lifecycleRegistry, LifecycleOwner lifecycleOwner) {
        this.registry = lifecycleRegistry;
        this.owner = lifecycleOwner;
    }

    @Override
    public final Object invoke(Object object) {
        Map.Entry entry = (Map.Entry)object;
        LifecycleKey key = (LifecycleKey)entry.getKey();
        androidx.lifecycle.m.a value = (androidx.lifecycle.m.a)entry.getValue();
        while (value.a.compareTo(this.registry.i) > 0 && !this.registry.g && this.registry.c.entries.contains(key)) {
            androidx.lifecycle.h.a event = androidx.lifecycle.h.a.a_2.a(value.a);
            if (event != null) {
                // Pushes the value of event.a() onto the registry's h_3 list while the observer
                // handles the event, then removes that last element again.
                this.registry.h_3.add(event.a());
                value.a(this.owner, event);
                ListUtils.removeLast(this.registry.h_3);
                continue;
            }
            // No downward event exists for the current state, so ErrorThrower.fail is called and
            // null is returned instead of Unit.
            ErrorThrower.fail(value.a, "no event down from ");
            return null;
        }
        return Unit.INSTANCE;
    }
}
