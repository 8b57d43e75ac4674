/*
 * Shared one-argument functions chosen by kind: kind 0 reads its argument as a Number's long and
 * any other kind casts it to TaskToken; both return Unit and keep nothing.
 */
package unnamed;

public final class SwitchFunction extends LambdaBase implements Function1 {
  public static final SwitchFunction LONG_CONSUMER = new SwitchFunction(1, 0);
  public static final SwitchFunction TASK_TOKEN_CONSUMER = new SwitchFunction(1, 1);

  public SwitchFunction(int arity, int kind) {
    super(arity);
    this.kind = kind;
  }

  @Override
  public final Object invoke(Object o) {
    switch (this.kind) {
      case 0:
        {
          ((Number) o).longValue();
          return Unit.INSTANCE;
        }
      default:
        {
          TaskToken taskToken = (TaskToken) o;
          return Unit.INSTANCE;
        }
    }
  }

  public final int kind;
}
