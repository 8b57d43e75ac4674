/*
 * A no-argument task whose action is chosen by kind. Kind 0 reads the value of an om3's state,
 * kind 1 builds a network fetch for a FetchTask and wraps it in a task runner, and any other kind
 * passes the target to SharedSQLiteStatement.a. target must have the type that its kind casts to.
 */
package unnamed;

import androidx.room.SharedSQLiteStatement;

public final class TaskSupplier implements mc3 {
    public final int kind;
    public final Object target;

    public TaskSupplier(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                te7 resolveState = ((om3) target).v;
                if (resolveState != null) {
                    resolveState.getValue();
                    return y48.a;
                }
                // With no state set, this reports the error and returns null instead of y48.a.
                sy3.b("Font resolution state is not set.");
                cy1.a();
                return null;
            case 1:
                FetchTask fetchTask = (FetchTask) target;
                ThreadAssert.check();
                AbstractItemDecorator payloadProcessor = fetchTask.processor;
                // components, enabled, priority and config are read under the same FetchTask lock
                // that covers the submit.
                synchronized (fetchTask) {
                    payloadProcessor.getClass();
                    ThreadAssert.check();
                    AppComponents appComponents = fetchTask.components;
                    appComponents.getClass();
                    SubscriberWrapper wrapper = new SubscriberWrapper(fetchTask.submit(new NetworkFetcher(appComponents.dispatcher, appComponents.sessionStore, payloadProcessor)));
                    // The runner is enabled only when the task is enabled and its priority is not
                    // NEVER.
                    return fetchTask.components.createTaskRunner(wrapper, fetchTask.enabled && fetchTask.priority != Priority.NEVER, fetchTask.config);
                }
            default:
                return SharedSQLiteStatement.a((SharedSQLiteStatement) target);
        }
    }
}
