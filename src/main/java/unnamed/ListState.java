/*
 * A plain holder for an enabled flag and a list of state items. Both constructors leave the
 * defaults in place.
 */
package unnamed;

import java.util.ArrayList;

public final class ListState {

    public boolean enabled;
    public ArrayList<StateItem> items;

    public ListState() {
    }

    public ListState(int i) {
    }
}
