/*
 * Static helper that passes the given value to the completer's complete method.
 */
package unnamed;

public final class DeferredCompleter {
  public static void completeDeferred(AsyncResults.Completer completer, Object o) {
    completer.complete(o);
  }
}
