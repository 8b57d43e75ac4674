/*
 * Error handler for one keyed request: it takes the key out of the owner's running tasks, then
 * posts the mapped error to the owner's error state.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class ErrorConsumer implements Consumer {
    public final TaskViewModel owner;
    public final String requestKey;

    public ErrorConsumer(TaskViewModel taskViewModel, String str) {
        this.owner = taskViewModel;
        this.requestKey = str;
    }

    @Override
    public final void accept(Object t) {
        Throwable th = (Throwable) t;
        TaskViewModel owner = this.owner;
        owner.runningTasks.remove(this.requestKey);
        owner.errorState.postValue(owner.mapError(th));
    }
}
