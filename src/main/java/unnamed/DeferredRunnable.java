/*
 * Runs one of two deferred jobs picked by kind, which the chosen constructor sets. Kind 0 calls
 * MaterialButton.a on the button, and kind 1 inserts the target record through the repository.
 */
package unnamed;

import com.google.android.material.button.MaterialButton;

public final class DeferredRunnable implements Runnable {
    public final int kind;
    public final Object payload;

    public DeferredRunnable(LikeManager likeManager, ActionTarget2 actionTarget2) {
        this.kind = 1;
        this.payload = actionTarget2;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.payload;
        switch (i) {
            case 0:
                MaterialButton.a((MaterialButton) obj);
                break;
            default:
                ActionTarget2 actionTarget2 = (ActionTarget2) obj;
                try {
                    // The insert blocks the running thread until it is done; any Exception is
                    // logged rather than rethrown.
                    QuestionReadRepositoryImpl repository = LikeManager.getRepository();
                    RoomWriter.runBlocking(new InsertRecordBlock(repository, actionTarget2, null));
                } catch (Exception e) {
                    Logger2.logError(e, new StringBuilder("insert error: "), e);
                }
                break;
        }
    }

    public DeferredRunnable(MaterialButton materialButton) {
        this.kind = 0;
        this.payload = materialButton;
    }
}
