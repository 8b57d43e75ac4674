package unnamed;

import io.reactivex.Observable;

/** Of EventHub's events, the unread-count updates of the interaction notices. */
public final class EventFilter {
    private final Observable<Object> source;

    public EventFilter(Observable<Object> source) {
        this.source = source;
    }

    public Observable<Object> events() {
        return source.filter(e -> e instanceof NoticeCountResult);
    }
}
