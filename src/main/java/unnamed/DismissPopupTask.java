package unnamed;

/**
 * Posted 2000 ms after ProctorExamBridge launched the exam shell (kind 1): the bridge's own guard
 * is lifted, and from then on the shell's open count alone keeps a second shell from opening.
 */
public final class DismissPopupTask implements Runnable {
    public final Object target;
    public final int kind;

    public DismissPopupTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            default:
                ((ProctorExamBridge) target).examLaunched = false;
                return;
        }
    }
}
