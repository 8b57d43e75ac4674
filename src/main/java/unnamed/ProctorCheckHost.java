package unnamed;

/**
 * A proctoring screen's one check box: ProctorCheckListener flips {@link #checked} on a tap and
 * tells the host the new state.
 */
public abstract class ProctorCheckHost {
    public boolean checked;

    public abstract void onCheckedChanged(boolean checked);
}
