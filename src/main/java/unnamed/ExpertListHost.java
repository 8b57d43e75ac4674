package unnamed;

/**
 * The screen behind a list's callbacks: kind 4 carries the expert search screen
 * (SearchExpertListActivity) to ExpertListAdapter, whose call button opens that screen's dialog.
 */
public final class ExpertListHost {
    public final Object listenerListActivity;
    public final int kind;

    public ExpertListHost(Object host, int kind) {
        this.listenerListActivity = host;
        this.kind = kind;
    }
}
