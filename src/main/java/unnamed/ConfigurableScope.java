/*
 * Keeps one enabled flag for a group of back handlers. Each ChildNode's own enabled state is the
 * AND of its active flag and the scope's flag. It is recomputed from either side: applyEnabled
 * walks the children list when the scope changes, and setActive runs when one child changes. When
 * a child's state flips, its dispatcher's impl is asked to refreshEnabled. A completed back
 * gesture on a child calls the subclass's refresh().
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class ConfigurableScope {
    public boolean enabled;

    public abstract void refresh();

    public final CopyOnWriteArrayList<AutoCloseable> closeables;
    /**
     * This is a raw list whose entries applyEnabled casts to ChildNode, so any other element type
     * throws ClassCastException there.
     */
    public final ArrayList children = new ArrayList();

    public ConfigurableScope(boolean initialEnabled) {
        this.enabled = initialEnabled;
        this.closeables = new CopyOnWriteArrayList<AutoCloseable>();
    }

    // A child is enabled only while both the scope and the child itself are active
    public final void applyEnabled(boolean newState) {
        this.enabled = newState;
        ArrayList list = this.children;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            Object obj = list.get(i);
            ChildNode child = (ChildNode) obj;
            boolean z = child.active && newState;
            // A refresh is requested only on a real change, so applying the same state twice
            // leaves the dispatchers alone.
            if (child.enabled != z) {
                child.enabled = z;
                OnBackDispatcher dispatcher = child.dispatcher;
                // A child with no dispatcher, or whose dispatcher has no impl, only gets its flag
                // updated.
                if (dispatcher != null) {
                    BackDispatcherImpl impl = dispatcher.impl;
                    if (impl != null) {
                        impl.refreshEnabled();
                    }
                }
            }
        }
    }

    public static final class ChildNode extends BackHandler<HandlerInfo> {
        public final ConfigurableScope scope;
        public boolean active;

        public ChildNode(ConfigurableScope scope, HandlerInfo info) {
            super(0);
            // The child takes the scope's flag at construction time, so under a disabled scope it
            // starts with enabled false even though active is true.
            boolean initialEnabled = scope.enabled;
            this.info = info;
            onProgressCallback = this.onStartedCallback = Defaults.EMPTY;
            enabled = initialEnabled;
            this.scope = scope;
            this.active = true;
        }

        @Override
        public void onBackStarted(BackEvent2 event) {
            scope.getClass();
        }

        @Override
        public void onBackProgressed(BackEvent2 event) {
            event.getClass();
            scope.getClass();
        }

        @Override
        public void onBackCompleted2() {
            // Among the four gesture callbacks, only completion does real work: it hands control
            // to the scope's refresh().
            scope.refresh();
        }

        @Override
        public void onBackCancelled() {
            scope.getClass();
        }

        public void setActive(boolean newState) {
            this.active = newState;
            // For example, with scope.enabled false, setActive(true) stores active as true but
            // leaves enabled false until the scope is enabled.
            boolean z = newState && scope.enabled;
            if (this.enabled != z) {
                this.enabled = z;
                OnBackDispatcher dispatcher = this.dispatcher;
                if (dispatcher != null) {
                    BackDispatcherImpl impl = dispatcher.impl;
                    if (impl != null) {
                        impl.refreshEnabled();
                    }
                }
            }
        }
    }
}
