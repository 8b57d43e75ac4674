/*
 * A ripple item that borrows a host from a shared pool. On detach it first clears its own host
 * reference and invalidates drawing. It then disposes the host registered under it as a key, drops
 * both directions of the key-to-host mapping, and puts the host back on the pool's unused list.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class ManagedItem extends RippleBase implements HostKey {
    public HostPool pool;
    public HostHolder holder;

    @Override
    public final void detach() {
        HostPool pool = this.pool;
        if (pool != null) {
            // onDone runs before the registry lookup, so the item stops referring to its host even
            // when no registry entry exists.
            onDone();
            HostRegistry registry = pool.registry;
            HostHolder entry2 = (HostHolder) ((LinkedHashMap) registry.hostsByKey).get(this);
            if (entry2 != null) {
                entry2.dispose();
                HostHolder current = (HostHolder) ((LinkedHashMap) registry.hostsByKey).get(this);
                if (current != null) {
                    HostKey callback = (HostKey) ((LinkedHashMap) registry.keysByHost).remove(current);
                }
                ((LinkedHashMap) registry.hostsByKey).remove(this);
                // The disposed host is kept in the pool's unused list rather than discarded.
                pool.unusedHosts.add(entry2);
            }
        }
    }

    @Override
    public final void onDone() {
        // Clearing the holder and invalidating makes the next draw run without a host.
        this.holder = null;
        DrawInvalidator.invalidate(this);
    }

    public ManagedItem(InteractionStream source, boolean useGlobalState, float zIndex, ColorSource graphicsLayerData, AlphaSource paintingStyle) {
        super(source, useGlobalState, zIndex, graphicsLayerData, paintingStyle);
    }
}
