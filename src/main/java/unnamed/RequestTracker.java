/*
 * Tracks requests in two sets: a weak-keyed set whose entries can be collected once nothing else
 * references them, and a strongly held pending set.
 */
package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.WeakHashMap;

public final class RequestTracker {

    public final Set<TrackedRequest> requests = Collections.newSetFromMap(new WeakHashMap<>());

    public final HashSet pendingRequests = new HashSet<>();

    public boolean isPaused;

    /**
     * pendingRequests.remove is evaluated first, so both removes always run. The request is
     * cleared and true returned if either set held it, and a null request counts as removed.
     */
    public final boolean removeRequest(TrackedRequest request) {
        boolean z = true;
        if (request == null) {
            return true;
        }

        boolean remove = this.requests.remove(request);

        if (!this.pendingRequests.remove(request) && !remove) {
            z = false;
        }
        if (z) {
            request.clear();
        }
        return z;
    }

    @Override
    public final String toString() {
        // numRequests counts only the weak set, not pendingRequests.
        return super.toString() + "{numRequests=" + this.requests.size() + ", isPaused=" + this.isPaused + "}";
    }
}
