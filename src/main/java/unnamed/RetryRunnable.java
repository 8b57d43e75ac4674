/*
 * Starts the next initialization attempt. run submits a new InitAttempt to the same executor with
 * the attempt number one higher and the same delay, completer, service and context. It does not
 * wait for the delay itself; the value is only passed on.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

public final class RetryRunnable implements Runnable {

   public final InitService service;
   public final Executor executor;
   public final long delay;
   public final int attempt;
   public final Context context;
   public final FutureAdapter.Completer callback;

   public RetryRunnable(int attempt, long delay, FutureAdapter.Completer callback, InitService service, Context context, Executor executor) {
      this.service = service;
      this.executor = executor;
      this.delay = delay;
      this.attempt = attempt;
      this.context = context;
      this.callback = callback;
   }

   @Override
   public final void run() {
      // Attempt 2 submits attempt 3.
      int nextAttempt = attempt + 1;
      long delay = this.delay;
      FutureAdapter.Completer callback = this.callback;
      InitService service = this.service;
      Context context = this.context;
      Executor executor = this.executor;
      executor.execute(new InitAttempt(nextAttempt, delay, callback, service, context, executor));
   }
}
