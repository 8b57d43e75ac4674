/*
 * A CallbackSet that reports itself unavailable and returns null for both the key params and the
 * handler.
 */
package unnamed;

public final class EmptyCallbacks implements CallbackSet {
    @Override public boolean isAvailable() { return false; }
    @Override public KeyParams getKeyParams() { return null; }
    @Override public ResultHandler getHandler() { return null; }
}
