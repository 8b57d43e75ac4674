/*
 * Runnable that, when run, clears both the callback and the target of the CallbackHolder it was
 * given, so the holder stops referencing either.
 */
package unnamed;

public final class ClearReferencesTask implements Runnable {
    public final CallbackHolder owner;

    public ClearReferencesTask(CallbackHolder holder) {
        this.owner = holder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        CallbackHolder holder = this.owner;
        holder.callback = null;
        holder.target = null;
    }
}
