/*
 * Implements ValueRegistry purely by delegation. Each of its four methods forwards its arguments
 * unchanged to the wrapped ValueRegistryImpl and returns that object's answer. Registrations made
 * through either object are therefore seen through both.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public final class DelegatingValueStore implements ValueRegistry {
    /**
     * Holds all registration state; this class keeps none of its own.
     */
    public final ValueRegistryImpl delegate;
    public final ValueDefaults defaults;

    public DelegatingValueStore(ValueRegistryImpl registry, ValueDefaults valueDefaults) {
        this.delegate = registry;
        this.defaults = valueDefaults;
    }

    @Override
    public final boolean isRegistered(Object valueProvider) {
        return this.delegate.isRegistered(valueProvider);
    }

    @Override
    public final ValueRegistry.Registration register(String valueName, ValueProvider<? extends Object> valueProvider) {
        return this.delegate.register(valueName, valueProvider);
    }

    @Override
    public final Map<String, List<Object>> getRegistrations() {
        return this.delegate.getRegistrations();
    }

    @Override
    public final Object fetch(String valueName) {
        return this.delegate.fetch(valueName);
    }
}
