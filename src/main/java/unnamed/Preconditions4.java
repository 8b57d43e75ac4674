package unnamed;

public final class Preconditions4 {

  /** Fails immediately, with a specific message, and IllegalArgumentException. */
  public static final void fail(String message) {
    // Never returns normally; callers can treat it as ending the path.
    throw new IllegalArgumentException(message);
  }
}
