/*
 * Static helpers that run a Callable on the shared work executor and block a background thread
 * until a task finishes. The class also implements the V2TIM send callback with empty bodies and
 * holds two ComposableLambda3 constants. submit returns the TaskFuture of a TaskSource, and await
 * expects exactly that TaskFuture type.
 */
package unnamed;

import android.os.Looper;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ThreadPoolExecutor;

public final class TaskUtils implements V2TIMSendCallback<V2TIMMessage> {
    public static final ComposableLambda3 AWAIT_ADAPTER = new ComposableLambda3(new AwaitBlock(), 636288403, false);
    public static final ComposableLambda3 SUBMIT_ADAPTER = new ComposableLambda3(new SubmitBlock(), -1357803046, false);

    public static TaskFuture submit(Callable task) {
        ThreadPoolExecutor workExecutor = TaskExecutors.INSTANCE.workExecutor;
        TaskSource taskSource = new TaskSource();
        try {
            // If execute rejects the runnable, the exception is stored in the task source, so the
            // caller gets a failed task back instead of submit throwing.
            workExecutor.execute(new TaskRunnable(taskSource, task));
        } catch (Exception e) {
            taskSource.setException(e);
        }
        return taskSource.task;
    }

    @Override
    public void onError(int i, String s) {
    }

    @Override
    public void onProgress(int i) {
    }

    @Override
    public void onSuccess(V2TIMMessage mMsg) {
    }

    public static Object await(PendingResult task) throws ExecutionException, InterruptedException {
        // On the main thread it logs a warning and returns null instead of blocking the UI.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            DevLog.warn("await must not be called on the UI thread");
            return null;
        } else if (task.isCanceled()) {
            if (task.isComplete()) {
                return task.getResult();
            }
            throw new ExecutionException(task.getException());
        } else {
            ResultWaiter.Latch obj = new ResultWaiter.Latch();
            // The cast requires a TaskFuture, so any other PendingResult throws
            // ClassCastException.
            TaskFuture taskFuture = (TaskFuture) task;
            TaskExecutors executors = TaskExecutors.INSTANCE;
            // Both listeners run on the main executor and share obj, whose latch the calling
            // thread waits on.
            taskFuture.addListener(new ResultListener(executors.mainExecutor, obj));
            taskFuture.addListener(new ErrorListener(executors.mainExecutor, obj));
            obj.latch.await();
            // After the wait, a complete task gives its result; any other outcome throws
            // ExecutionException wrapping getException.
            if (task.isComplete()) {
                return task.getResult();
            }
            throw new ExecutionException(task.getException());
        }
    }
}
