/*
 * A FlagCallback whose onCallback does nothing, for callers that need one.
 */
package unnamed;

public final class NoOpCallback2 implements FlagCallback {
    @Override
    public final void onCallback() {
    }
}
