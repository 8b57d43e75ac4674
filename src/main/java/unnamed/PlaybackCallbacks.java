/*
 * Callbacks that bind a value with options and handlers, swap, release, start, pause, stop, update
 * with layout and mapping data, and report progress.
 */
package unnamed;

@Stabil
public interface PlaybackCallbacks {
    void onBind(cu7 value, InputOptions options, ValueChangeCallback onValueChange, InputActionCallback onAction);

    void onRelease();

    void onSwap(cu7 oldValue, cu7 newValue);

    void onStart();

    void onPause();

    void onStop();

    void onUpdate(cu7 value, PositionMapping mapping, TextLayout layout, CoordinateTransform transform, Holder holder, Holder secondHolder);

    void onProgress(Holder holder);
}
