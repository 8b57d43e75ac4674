package unnamed;

/**
 * A call that can be enqueued, cancelled and cloned.
 */
public interface CancellableCall<T> extends Cloneable {
  /** Returns the request of this call. */
  HttpRequest request();

  /**
   * The callback receives the result or failure of the call.
   */
  void enqueue(Continuation2<T> callback);

  void cancel();

  boolean isExecuted();

  /** Creates a new, identical call to this one. */
  CancellableCall<T> clone();
}
