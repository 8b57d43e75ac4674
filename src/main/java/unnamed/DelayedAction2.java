/*
 * Runnable whose constructor fixes its mode. Mode 0 closes a CameraOutput. Mode 1 inserts a
 * question record by running an InsertQuestionBlock over the store's repository, blocking until it
 * finishes.
 */
package unnamed;

public final class DelayedAction2 implements Runnable {
    public final int mode;
    public final Object actionTarget;

    // 0 = close the target, 1 = insert the record
    public DelayedAction2(QuestionMyStore store, ActionTarget2 target) {
        this.mode = 1;
        this.actionTarget = target;
    }

    public final void run() {
        int m = mode;
        Object target = actionTarget;
        // The default branch handles mode 1.
        switch (m) {
            case 0:
                ((CameraOutput) target).close();
                break;
            default:
                ActionTarget2 db = (ActionTarget2) target;
                // Any Exception from fetching the repository or inserting is logged with an
                // "insert error: " prefix and swallowed, so run does not throw it.
                try {
                    QuestionRepository pair = QuestionMyStore.getStore();
                    RoomWriter.runBlocking(
                            new InsertQuestionBlock(
                                    pair, db, null));
                } catch (Exception e) {
                    Logger2.logError(e, new StringBuilder("insert error: "), e);
                }
                break;
        }
    }

    public DelayedAction2(CameraOutput target) {
        this.mode = 0;
        this.actionTarget = target;
    }
}
