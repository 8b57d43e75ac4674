package unnamed;

import java.util.LinkedHashMap;

/**
 * Holder for a StateStore, built from a given StateHolder or, by default, from EmptyMap.INSTANCE.
 */
public final class ProviderHolder3 {
    public final StateStore store;

    public ProviderHolder3() {
        new LinkedHashMap<>();
        this.store = new StateStore(EmptyMap.INSTANCE);
    }

    public ProviderHolder3(StateHolder stateHolder) {
        new LinkedHashMap<>();
        this.store = new StateStore(stateHolder);
    }
}
