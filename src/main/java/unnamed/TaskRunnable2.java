/*
 * Runnable that either runs a deferred action or inserts one case record, chosen by the
 * constructor used. Kind 0 invokes the action through mc3. Kind 1 wraps the record store and the
 * record in an InsertRecordTask for ExpertArticleStore.runInsertAll and logs any exception.
 */
package unnamed;

public final class TaskRunnable2 implements Runnable {
    public final int kind;
    public final Object task;

    public TaskRunnable2(DeferredAction action) {
        this.kind = 0;
        this.task = action;
    }

    public TaskRunnable2(DatabaseHelper helper, CaseRecord record) {
        this.kind = 1;
        this.task = record;
    }

    @Override
    public final void run() {
        int n = this.kind;
        Object task = this.task;
        switch (n) {
            default: {
                CaseRecord antiAddictionTip = (CaseRecord)task;
                try {
                    RequestHolder antiAddictionTipDao =
                            DatabaseHelper.getRecordStore();
                    // A null record throws here, inside the try, so it is logged like any other
                    // insert failure.
                    antiAddictionTip.getClass();
                    ExpertArticleStore.runInsertAll(
                            new InsertRecordTask(antiAddictionTipDao, antiAddictionTip, null));
                } catch (Exception e) {
                    Logger2.logError(e, new StringBuilder("insert error: "), e);
                }
                break;
            }
            case 0: {
                ((mc3)task).invoke();
            }
        }
    }
}
