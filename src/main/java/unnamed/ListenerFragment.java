/*
 * Base fragment that keeps its value listeners in insertion order; adding the same listener twice
 * keeps one entry.
 */
package unnamed;

import java.util.LinkedHashSet;

/**
 * @noinspection unused
 */
public abstract class ListenerFragment<S> extends androidx.fragment.app.h {

    public final LinkedHashSet<ValueListener<S>> listeners = new LinkedHashSet<>();

    public void addListener(DialogValueListener listener) {
        listeners.add(listener);
    }
}
