package unnamed;

/**
 * The screen behind a list adapter's row buttons (kind 4: the expert search, whose call button on
 * a listener's row opens the call dialog through SearchExpertListActivity.showDetailDialog).
 */
public final class ExpertListHost {
    /** The screen that shows the list; ExpertListAdapter casts it to the screen it expects. */
    public final Object listenerListActivity;
    public final int kind;

    public ExpertListHost(Object listenerListActivity, int kind) {
        this.listenerListActivity = listenerListActivity;
        this.kind = kind;
    }
}
