/*
 * Routes a key event to an Activity, a Dialog or a plain view, and on versions before API 28
 * replays key events to views that captured their key codes. dispatchKeyEventCompat offers the
 * event to each handler in turn and stops at the first that consumes it. The last handlers are
 * window.superDispatchKeyEvent, ViewCompat's unhandled-key dispatch, and KeyEvent.dispatch.
 * Reflection lookups of the action bar's menu handler and the dialog's key listener are done once
 * and cached in static fields that every call shares.
 */
package unnamed;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import com.peltavan.android.full.user.R;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.WeakHashMap;

public final class KeyEventDispatcher {
    /**
     * Cached result of looking up the action bar's onMenuKeyEvent method; it stays null when the
     * lookup failed.
     */
    public static Method sOnMenuKeyEventMethod;
    /**
     * Set once the lookup has been tried, so a failed lookup is not repeated on later key presses.
     */
    public static boolean sMenuKeyFetched;
    /**
     * Cached accessible handle to Dialog's private key listener field, paired with the fetched
     * flag below in the same way as the menu method.
     */
    public static Field sOnKeyListenerField;
    public static boolean sOnKeyListenerFetched;

    /**
     * Returns true when a view earlier captured this event's key code and so owns the event. On
     * API 28 and later it always returns false, leaving delivery to the platform.
     */
    public static boolean dispatchUnhandledKeyEvent(View view, KeyEvent event) {
        WeakHashMap<View, ViewAnimatorHandle> animatorMap = ViewCompat.animatorMap;
        if (Build.VERSION.SDK_INT < 28) {
            ArrayList<WeakReference<View>> viewsWithListeners = ViewCompat.UnhandledKeyEventManager.viewsWithListeners;
            ViewCompat.UnhandledKeyEventManager manager =
                    (ViewCompat.UnhandledKeyEventManager) view.getTag(R.id.tag_unhandled_key_event_manager);
            // The manager is stored in the view's tag and created on first use, so capture state
            // persists across events for that view.
            if (manager == null) {
                manager = new ViewCompat.UnhandledKeyEventManager();
                view.setTag(R.id.tag_unhandled_key_event_manager, manager);
            }
            Reference<?> lastEvent = manager.lastDispatchedEvent;
            // 同一事件只处理一次
            if (lastEvent == null || lastEvent.get() != event) {
                manager.lastDispatchedEvent = new WeakReference<>(event);
                if (manager.capturedKeys == null) {
                    manager.capturedKeys = new SparseArray<>();
                }
                SparseArray<WeakReference<View>> capturedKeys = manager.capturedKeys;
                int indexOfKey;
                WeakReference<View> receiver;
                // On ACTION_UP the capture for this key code is removed as it is delivered, so the
                // key's release ends the capture; other actions only look the capture up.
                if (event.getAction() == KeyEvent.ACTION_UP
                        && (indexOfKey = capturedKeys.indexOfKey(event.getKeyCode())) >= 0) {
                    receiver = capturedKeys.valueAt(indexOfKey);
                    capturedKeys.removeAt(indexOfKey);
                } else {
                    receiver = null;
                }
                if (receiver == null) {
                    receiver = capturedKeys.get(event.getKeyCode());
                }
                if (receiver != null) {
                    View target = receiver.get();
                    if (target != null && target.isAttachedToWindow()) {
                        ViewCompat.UnhandledKeyEventManager.onUnhandledKeyEvent(target, event);
                    }
                    // Returns true even when the receiver has been collected or detached, so the
                    // event still counts as consumed.
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns false only for a null dispatcher. Otherwise it picks a path by API level and
     * callback type, and each path returns true as soon as some handler consumes the event.
     */
    public static boolean dispatchKeyEventCompat(SuperDispatcher dispatcher, View view, Window.Callback callback, KeyEvent event) {
        if (dispatcher == null) {
            return false;
        } else {
            if (Build.VERSION.SDK_INT >= 28) {
                return dispatcher.superDispatchKeyEvent(event);
            } else if (callback instanceof Activity) {
                Activity activity = (Activity) callback;
                // Matches Activity.dispatchKeyEvent, which reports user interaction before any
                // handler sees the key.
                activity.onUserInteraction();
                Window window = activity.getWindow();
                // Feature 8 is Window.FEATURE_ACTION_BAR and key code 82 is KeyEvent.KEYCODE_MENU,
                // so only the menu key is offered to the action bar first.
                if (window.hasFeature(8)) {
                    ActionBar actionBar = activity.getActionBar();
                    if (event.getKeyCode() == 82 && actionBar != null) {
                        if (!sMenuKeyFetched) {
                            try {
                                sOnMenuKeyEventMethod = actionBar.getClass().getMethod("onMenuKeyEvent", new Class[]{KeyEvent.class});
                            } catch (NoSuchMethodException ignored) {
                            }

                            // Set after the attempt whether or not the method was found, so the
                            // lookup runs at most once per process.
                            sMenuKeyFetched = true;
                        }

                        Method method = sOnMenuKeyEventMethod;
                        Object handled;
                        if (method != null) {
                            try {
                                handled = method.invoke(actionBar, event);
                            } catch (IllegalAccessException | InvocationTargetException ignored) {
                                handled = null;
                            }

                            // A null result, from a failed invoke, counts as not handled, and the
                            // event falls through to the window.
                            if (handled != null && (Boolean) handled) {
                                return true;
                            }
                        }
                    }
                }

                if (!window.superDispatchKeyEvent(event)) {
                    View decorView = window.getDecorView();
                    // When the window does not consume the event, views that registered for
                    // unhandled keys get it next. Otherwise KeyEvent.dispatch calls the activity's
                    // own key callbacks, using the decor view's dispatcher state to track long
                    // presses.
                    return ViewCompat.dispatchUnhandledKeyEventBeforeCallback(decorView, event) ? true : event.dispatch(activity, decorView != null ? decorView.getKeyDispatcherState() : null, activity);
                } else {
                    return true;
                }
            } else if (callback instanceof Dialog) {
                Dialog dialog = (Dialog) callback;
                if (!sOnKeyListenerFetched) {
                    try {
                        // Dialog keeps its OnKeyListener in a private field with no public getter,
                        // so the field is read through reflection.
                        sOnKeyListenerField = Dialog.class.getDeclaredField("mOnKeyListener");
                        sOnKeyListenerField.setAccessible(true);
                    } catch (NoSuchFieldException ignored) {
                    }

                    sOnKeyListenerFetched = true;
                }

                Field field = sOnKeyListenerField;
                DialogInterface.OnKeyListener onKeyListener = null;
                if (field != null) {
                    try {
                        onKeyListener = (DialogInterface.OnKeyListener) field.get(dialog);
                    } catch (IllegalAccessException ignored) {
                    }
                }

                // The dialog's own key listener gets the first chance, ahead of the window.
                if (onKeyListener != null && onKeyListener.onKey(dialog, event.getKeyCode(), event)) {
                    return true;
                } else {
                    Window window = dialog.getWindow();
                    if (!window.superDispatchKeyEvent(event)) {
                        View decorView = window.getDecorView();
                        return ViewCompat.dispatchUnhandledKeyEventBeforeCallback(decorView, event) ? true : event.dispatch(dialog, decorView != null ? decorView.getKeyDispatcherState() : null, dialog);
                    } else {
                        return true;
                    }
                }
            } else if (view != null && ViewCompat.dispatchUnhandledKeyEventBeforeCallback(view, event)) {
                return true;
            } else {
                return dispatcher.superDispatchKeyEvent(event);
            }
        }
    }

    /**
     * Supplies the caller's default dispatch, which is used directly on API 28 and later and as
     * the last resort for other callbacks.
     */
    public interface SuperDispatcher {
        boolean superDispatchKeyEvent(KeyEvent event);
    }
}
