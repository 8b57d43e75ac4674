package unnamed;

public abstract class NamedTimer {
    /**
     * Initialize the timer.
     */
    public NamedTimer(String name) {
        // Rejects a null name early, since toString returns the name as is.
        if (name == null) {
            throw new NullPointerException();
        }
        this.name = name;
        this.enabled = true;
        this.lastTime = -1L;
    }
    /** Name of the timer. */
    public final String name;
    /** Group the timer is in. */
    public TimerGroup group;
    /** Starts at -1. */
    public long lastTime;
    /**
     * This is always true, because it is final and only ever set to true.
     */
    public final boolean enabled;

    public abstract long getDuration();
    /**
     * Returns the name of the timer
     */
    @Override
    public final String toString() {
        return name;
    }
}
