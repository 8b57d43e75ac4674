/*
 * Bridges a FlagCallback to the stored DelegatingValueStore, running its onInvoke each time the
 * callback fires.
 */
package unnamed;

public final class InvokeAction implements FlagCallback {
    public final DelegatingValueStore action;

    public InvokeAction(DelegatingValueStore action) {
        this.action = action;
    }

    @Override public final void onCallback() {
        this.action.onInvoke.invoke();
    }
}
