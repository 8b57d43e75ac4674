/*
 * Completes its TaskState once, with either a result or an exception. Under the task's lock, the
 * first call sets complete, wakes threads waiting on the lock and notifies listeners, and later
 * calls change nothing.
 */
package unnamed;

/** 使用者透過 TaskSource 建立與控制 Task */
public final class TaskSource<TResult> {

  /** 所建立的 Task */
  public final TaskState<TResult> task = new TaskState<>();

  public final void setException(Exception exception) {
    TaskState<TResult> task = this.task;
    synchronized (task.lock) {
      if (!task.complete) {
        task.complete = true;
        task.exception = exception;
        task.lock.notifyAll();
        task.notifyListeners();
      }
    }
  }

  /** 設定結果並讓 Task 變為完成狀態 */
  public final void setResult(TResult result) {
    TaskState<TResult> task = this.task;
    synchronized (task.lock) {
      if (!task.complete) {
        task.complete = true;
        task.result = result;
        task.lock.notifyAll();
        task.notifyListeners();
      }
    }
  }
}
