/*
 * Show, dismiss and showing-state contract for a dialog exposing its ContentView.
 */
package unnamed;

public interface DialogHandle {
    boolean isShowing();

    void dismiss();

    ContentView getDialogView();

    void show();
}
