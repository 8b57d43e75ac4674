package unnamed;

import java.util.List;
import java.util.Map;

/**
 * Keyed registry of handlers. Each register call returns a handle whose unregister removes that
 * registration.
 */
public interface EventBus {
    boolean isRegistered(Object subscriber);

    /** Interface for registration handle to allow unregistration */
    interface Registration {
        void unregister();
    }

    /** Register an event handler */
    Registration register(String event, kotlin.jvm.functions.Function0<?> handler);

    /** Get all registered handlers */
    Map<String, List<Object>> getRegistrations();

    /** Fetch the registered value for a key */
    Object fetch(String name);
}
