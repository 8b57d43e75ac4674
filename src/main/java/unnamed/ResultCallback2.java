/*
 * Callback that receives a loaded list of items and a separate refresh signal.
 */
package unnamed;

import java.util.List;

public interface ResultCallback2 {
    void onItemsLoaded(List list);

    void onRefresh();
}
