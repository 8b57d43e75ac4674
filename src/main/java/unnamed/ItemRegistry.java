/*
 * Process-wide static list of RegistryItem entries with a bounds-checked lookup.
 */
package unnamed;

import java.util.ArrayList;

public final class ItemRegistry {
    public static final ArrayList items = new ArrayList();

    public static RegistryItem getItem(int i) {
        ArrayList arrayList = items;
        // An index at or past the end returns null; a negative index passes this check, and
        // ArrayList.get then throws.
        if (arrayList.size() > i) {
            return (RegistryItem) arrayList.get(i);
        }
        return null;
    }
}
