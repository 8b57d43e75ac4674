/*
 * Lazily stores a KeyParams with double-checked locking, so the first non-null default passed to
 * getOrInit is kept and returned by all later calls.
 */
package unnamed;

public class LazyHolder {
  public volatile KeyParams value;
  public volatile cm0 initError;

  static {
    lz2.a();
  }

  public final KeyParams getOrInit(KeyParams defaultValue) {
    // A null default leaves value null, so the next call enters the lock again.
    if (this.value == null) {
      synchronized (this) {
        if (this.value == null) {
          try {
            if (false) {
              throw (InvalidProtocolException) null;
            }
            this.value = defaultValue;
            this.initError = cm0.b;
          } catch (InvalidProtocolException e) {
            this.value = defaultValue;
            this.initError = cm0.b;
          }
        }
      }
    }

    return this.value;
  }
}
