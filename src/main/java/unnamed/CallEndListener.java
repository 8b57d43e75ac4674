/*
 * Callback usable with ListenerSupport whose only hook is onDismiss.
 */
package unnamed;

public interface CallEndListener extends ListenerSupport.Callback {
    void onDismiss();
}
