/*
 * Supplies StackTraceFrameKey lists per Integer entry and reports whether more remain.
 */
package unnamed;

import java.util.List;

public interface ItemSource {

    List<StackTraceFrameKey> getItems(Integer entry);

    boolean hasMore();
}
