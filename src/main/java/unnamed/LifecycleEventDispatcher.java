/*
 * Moves one observer entry up to the registry's current state, sending one upward event per step.
 * It stops early when the registry records a new event or the observer is removed from the map.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import java.util.Map;

/**
 * 将观察者逐级推进到注册表的当前状态，并依次分发对应的生命周期事件
 */
public final class LifecycleEventDispatcher implements Function1 {
    public final LifecycleRegistry registry;
    public final LifecycleOwner observer;

    public LifecycleEventDispatcher(LifecycleRegistry registry, LifecycleOwner observer) {
        this.registry = registry;
        this.observer = observer;
    }

    @Override
    public final Object invoke(Object p1) {
        Map.Entry entry = (Map.Entry) p1;
        LifecycleKey key = (LifecycleKey) entry.getKey();
        LifecycleRegistry.ObserverWithState observerWithState = (LifecycleRegistry.ObserverWithState) entry.getValue();
        while (observerWithState.state.compareTo(registry.state) < 0 && !registry.newEventOccurred
                && registry.observerMap.map.containsKey(key)) {
            // The observer's state is pushed onto parentStates for the length of each dispatch and
            // popped after it.
            registry.parentStates.add(observerWithState.state);
            Lifecycle.State state = observerWithState.state;
            Lifecycle.Event up1 = null;
            // The ordinals follow Lifecycle.State: INITIALIZED gives ON_CREATE, CREATED gives
            // ON_START and STARTED gives ON_RESUME. DESTROYED and RESUMED have no upward event and
            // go to throwIllegalState; for example, if each dispatch raises the state one step,
            // INITIALIZED to RESUMED takes three passes.
            switch (state.ordinal()) {
                case 1:
                    up1 = Lifecycle.Event.ON_CREATE;
                    break;
                case 2:
                    up1 = Lifecycle.Event.ON_START;
                    break;
                case 3:
                    up1 = Lifecycle.Event.ON_RESUME;
                    break;
            }
            if (up1 == null) {
                ExceptionHelper.throwIllegalState(observerWithState.state, "no event up from ");
                return null;
            }
            observerWithState.dispatchEvent(observer, up1);
            ListUtils.removeLast(registry.parentStates);
        }
        return Unit.INSTANCE;
    }
}
