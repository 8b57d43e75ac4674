/*
 * Completion listener that releases its delegate when completion is reported.
 */
package unnamed;

public final class ReleaseAction implements CompletionListener {
  public ReleaseAction(Releasable delegate) {
    this.delegate = delegate;
  }

  @Override
  public final void onComplete() {
    this.delegate.release();
  }

  public final Releasable delegate;
}
