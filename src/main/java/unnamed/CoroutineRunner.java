/*
 * Runs a coroutine block under the given parent context. The constructor builds the block's
 * continuation, passing this object twice, and runBody starts it by resuming the intercepted
 * continuation with Unit.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class CoroutineRunner extends CoroutineBase {
  public CoroutineRunner(
      CoroutineContext parentContext,
      Function2<? super Cancellable, ? super Continuation<? super Unit>, ? extends Object> block) {
    super(parentContext, false);
    this.continuation =
        CoroutineStarter.create(this, this, block);
  }

  @Override
  public final void runBody() {
    try {
      InsetsConstants.resumeCancellable(CoroutineStarter.intercepted(this.continuation), Unit.INSTANCE);
    } catch (Throwable th) {
      // A DispatchException is unwrapped to its original cause, so both the reported failure and
      // the rethrow carry that error.
      if (th instanceof DispatchException) {
        th = ((DispatchException) th).original;
      }
      resumeWith(ResultChecker.failure(th));
      // The failure is recorded on this coroutine first and then rethrown to the caller of
      // runBody.
      throw sneakyThrow(th);
    }
  }

  // Rethrows a checked throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  public final Continuation<Unit> continuation;
}
