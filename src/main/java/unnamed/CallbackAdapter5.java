/*
 * Consumer that handles a value according to a kind fixed at construction. For kind 1 it logs the
 * Throwable, posts null to the view model's event state and sets its audience state to the error
 * message.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class CallbackAdapter5 implements Consumer {
    public final int kind;
    public final Object target;

    public CallbackAdapter5(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object obj) {
        // Kind 1: a cloud backup's restore failed.
        switch (this.kind) {
            case 1:
                // Both casts throw ClassCastException if the target is not a BackupViewModel or
                // the value is not a Throwable.
                BackupViewModel backupViewModel = (BackupViewModel) this.target;
                Throwable throwable = (Throwable) obj;
                ExecutorHolder.logError("restoreBackup error: " + throwable.getMessage(), throwable);
                backupViewModel.eventState.postValue(null);
                backupViewModel.audienceState.setValue(throwable.getMessage());
                return;
            default:
                // Its other kinds are built by nothing that runs: UnreachedDispatchBranches keeps
                // them.
                return;
        }
    }
}
