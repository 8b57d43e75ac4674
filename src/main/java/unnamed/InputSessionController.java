/*
 * Declares the contract of a focus and input session controller. It keeps a current
 * FocusEventModifier screen, takes key, pointer and gesture events and returns a boolean from
 * each, moves and searches focus by int direction, and exposes state, bounds and a listener set.
 * Only signatures are given here, so call order and threading rules rest with implementations.
 */
package unnamed;

import android.view.KeyEvent;

public interface InputSessionController extends BaseController {
    void setScreen(FocusEventModifier screen);

    boolean updateFocus(int direction, boolean force);

    void scheduleUpdate(FocusEventModifier screen);

    void setTouchListener(TouchListener listener);

    boolean dispatchGesture(GestureEvent event);

    boolean dispatchPointer(PointerInput input, PointerTarget target);

    boolean onKeyEvent(KeyEvent keyEvent);

    FocusEventModifier getScreen();

    void reset();

    SessionState getState();

    Boolean search(int direction, Bounds bounds, Function1<? super FocusEventModifier, Boolean> predicate);

    void release();

    boolean isLoading();

    boolean isVisible();

    boolean dispatchKeyEvent(KeyEvent keyEvent, Supplier<Boolean> fallback);

    boolean isActive();

    boolean isEnabled();

    boolean moveTo(int direction);

    Bounds getBounds();

    boolean updateVisibility(int direction, boolean force, boolean refresh);

    void refresh();

    ListenerSet<SessionListener> getListeners();
}
