/*
 * Holds observable state for a transition between a source and a target. It tracks which side is
 * enabled (the source at first), a fraction starting at 0, a time starting at 0 and a scale
 * starting at 1, plus a named tracker for each side.
 */
package unnamed;

public final class TransitionState {
    public final MutableStateValue sourceEnabled;
    public final MutableStateValue targetEnabled;
    public final FloatStateValue fraction;
    public final LongStateValue time;
    public final FloatStateValue scale;
    public final StateTracker sourceTracker;
    public final StateTracker targetTracker;
    public long sourceStart;
    public long sourceEnd;
    public long targetStart;
    public long targetEnd;

    public TransitionState(String label) {
        this.sourceEnabled = SnapshotStates.mutableStateOf(true);
        this.targetEnabled = SnapshotStates.mutableStateOf(false);
        this.fraction = new FloatStateValue(0.0F);
        this.time = new LongStateValue(0L);
        this.scale = new FloatStateValue(1.0F);
        // Tracker names are the label plus " source" or " target"; for example, the label "fade"
        // gives "fade source".
        String src = label.concat(" source");
        this.sourceTracker = new StateTracker(src);
        String tgt = label.concat(" target");
        this.targetTracker = new StateTracker(tgt);
        // All four timestamps start at -1, a value different from the time state's initial 0.
        this.sourceStart = -1L;
        this.sourceEnd = -1L;
        this.targetStart = -1L;
        this.targetEnd = -1L;
    }
}
