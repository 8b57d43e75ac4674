/*
 * Transformer that runs one of four bodies by kind, with target as the captured state and obj as
 * the argument. Kind 0 sets a cursor handle property at the current position, kind 1 converts an
 * EntryData, kind 2 replaces a list holder's items after a load, and any other kind forwards a
 * list to a ListSink. Every branch except kind 1 returns UnitValue.INSTANCE.
 */
package unnamed;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;

// Shared callback whose body is chosen by kind.
public final class StateUpdater implements Transformer {
    public final int kind;
    public final Object target;

    public StateUpdater(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // unnamed.Transformer
    public final Object invoke(Object obj) {
        UnitValue unit = UnitValue.INSTANCE;
        int i = this.kind;
        Object target = this.target;
        switch (i) {
            case 0: {
                PositionProvider positionProvider = (PositionProvider) target;
                PropertyReceiver propertyReceiver = (PropertyReceiver) obj;
                PropertyKey key = SelectionHandles.handleInfoKey;
                long position = positionProvider.position();
                // The handle is a Cursor anchored at Middle, placed at the position read at call
                // time.
                propertyReceiver.set(key, new HandleInfo(HandleType.Cursor, position, HandleAnchor.Middle, true));
                return unit;
            }
            case 1:
                return EntryConverter.convert((EntryData) obj);
            case 2: {
                ListStateHolder holder = (ListStateHolder) target;
                List list = (List) obj;
                StateList items = holder.items;
                MutableValue loading = holder.loading;
                Boolean no = Boolean.FALSE;
                // Loading and refreshing are both cleared before the list is rebuilt, whether the
                // result is empty or not.
                loading.setValue(no);
                holder.refreshing.setValue(no);
                Collection collection = (Collection) list;
                // A null or empty result simply clears the items.
                if (collection != null && !collection.isEmpty()) {
                    HashSet<Object> seen = new HashSet<>();
                    items.clear();
                    // Elements that are not ListItem are dropped; for example, items with keys a,
                    // b, a keep only the first two.
                    for (Object item : list) {
                        // keep only the first item for each key
                        if (item instanceof ListItem && seen.add(ListStateHolder.keyOf((ListItem) item))) {
                            items.add(item);
                        }
                    }
                } else {
                    items.clear();
                }
                return unit;
            }
            default:
                ((ListSink) target).update((List) obj);
                return unit;
        }
    }
}
