/*
 * Holds an event subscriber and a session scheduler, both checked non-null at construction, plus a
 * mutable timestamp that starts at 0.
 */
package unnamed;

import java.util.Objects;

public class TrackedState {
    public final Subscriber<Payload> events;
    public long timestamp;
    public final SessionState scheduler;

    public TrackedState(Subscriber<Payload> events, SessionState scheduler) {
        Objects.requireNonNull(events);
        Objects.requireNonNull(scheduler);
        this.events = events;
        this.scheduler = scheduler;
    }
}
