package unnamed;

/**
 * A change of a ProctorSession's state, run under its mutate (which saves the manifest after it);
 * kind 3 marks a session whose recording left no segment, so it is done once its submit is acked.
 */
public final class SessionUpdate implements ProctorSession.Action {
    public final ProctorSession session;
    public final int kind;

    public SessionUpdate(ProctorSession session, int kind) {
        this.session = session;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 3) {
            session.noRecording = true;
        }
    }
}
