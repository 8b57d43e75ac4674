/*
 * Holds an enabled flag, a FrameTracker and a list of Long timestamps; the constructor stores the
 * list reference itself, so callers share it.
 */
package unnamed;

import java.util.LinkedList;

public final class FrameTimingState {
    public final boolean enabled;
    public final FrameTracker tracker;
    public final LinkedList<Long> timestamps;

    public FrameTimingState(boolean enabled, FrameTracker tracker, LinkedList<Long> linkedList) {
        this.enabled = enabled;
        this.tracker = tracker;
        this.timestamps = linkedList;
    }
}
