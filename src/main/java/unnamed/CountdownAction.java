/*
 * Runs the pending action only when the hub's lock counter reads zero, else does nothing; either
 * way it returns Unit.
 */
package unnamed;

public final class CountdownAction implements Function0 {
  public final ListenerHub counter;
  public final PendingAction action;

  public CountdownAction(ListenerHub counter, PendingAction action) {
    this.counter = counter;
    this.action = action;
  }

  @Override
  public final Object invoke() {
    ListenerHub counter = this.counter;
    if (counter.lock.get() == 0) {
      this.action.invoke();
    }
    return Unit.INSTANCE;
  }
}
