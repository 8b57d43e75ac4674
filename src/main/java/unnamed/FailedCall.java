/*
 * An attempt that has already failed: its result wraps the given throwable and is fixed at
 * construction, and both result getters return it. canRetry returns false, and cancel, execute and
 * retry throw IllegalStateException.
 */
package unnamed;

public final class FailedCall
  implements ConnectionPlanner.Attempt
{
  public final ConnectionPlanner.AttemptResult result;

  public FailedCall(Throwable e)
  {
    result = new ConnectionPlanner.AttemptResult(this, null, e, 2);
  }
  
  @Override
  public final void cancel()
  {
    throw new IllegalStateException("unexpected cancel");
  }
  
  @Override
  public final Response execute()
  {
    throw new IllegalStateException("unexpected call");
  }
  
  @Override
  public final ConnectionPlanner.AttemptResult getLatestResult()
  {
    return this.result;
  }
  
  @Override
  public final ConnectionPlanner.AttemptResult getResult()
  {
    return this.result;
  }
  
  @Override
  public final ConnectionPlanner.Attempt retry()
  {
    throw new IllegalStateException("unexpected retry");
  }
  
  @Override
  public final boolean canRetry()
  {
    return false;
  }
}
