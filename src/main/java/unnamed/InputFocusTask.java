/*
 * Runnable whose kind selects the job. Kind 0 runs a scheduled callback unless it has been
 * cancelled; any other kind flushes a text input service's queued commands. The flush folds the
 * whole queue into at most one input restart and one show or hide call, and applies them only
 * after the queue is cleared.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class InputFocusTask implements Runnable {
    public final int kind;
    public final Object target;

    public InputFocusTask(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                ScheduledCallback callback = (ScheduledCallback) obj;
                if (!callback.cancelled) {
                    callback.execute();
                    return;
                }
                return;
            default:
                TextInputService service = (TextInputService) obj;
                KeyboardManager keyboardManager = service.keyboardManager;
                service.pendingRunnable = null;
                ObjectVector commands = service.commandQueue;
                View view = service.view;
                // If this view lacks focus and another focused view in the window is a text
                // editor, the queued commands are dropped without touching the keyboard.
                if (!view.isFocused()) {
                    View findFocus = view.getRootView().findFocus();
                    if (findFocus != null && findFocus.onCheckIsTextEditor()) {
                        commands.clear();
                        return;
                    }
                }
                // A holder left null means that no change was requested; later commands override
                // earlier ones.
                ValueHolder showKeyboard = new ValueHolder();
                ValueHolder startInput = new ValueHolder();
                Object[] objArr = commands.content;
                int i = commands.size;
                int i2 = 0;
                while (true) {
                    if (i2 < i) {
                        TextInputService.Command command = (TextInputService.Command) objArr[i2];
                        int ordinal = command.ordinal();
                        // Ordinal 0 requests starting input and showing the keyboard, and ordinal
                        // 1 stopping input and hiding it. Ordinals 2 and 3 set show or hide only
                        // if no stop appeared earlier in the queue, and ShowKeyboard yields true.
                        if (ordinal != 0) {
                            if (ordinal == 1) {
                                showKeyboard.value = Boolean.FALSE;
                                startInput.value = Boolean.FALSE;
                            } else {
                                if (ordinal != 2 && ordinal != 3) {
                                    PreferenceUtils.throwUnsupported();
                                    return;
                                } else if (!ObjectUtils.equal(startInput.value, Boolean.FALSE)) {
                                    showKeyboard.value = command == TextInputService.Command.ShowKeyboard;
                                }
                            }
                        } else {
                            showKeyboard.value = Boolean.TRUE;
                            startInput.value = Boolean.TRUE;
                        }
                        i2++;
                    } else {
                        commands.clear();
                        // Example: the queue [0, 1] ends with both holders false, so the keyboard
                        // is hidden and then input is restarted once. The queue [0] restarts input
                        // first and then shows the keyboard.
                        if (ObjectUtils.equal(startInput.value, Boolean.TRUE)) {
                            ((InputMethodManager) keyboardManager.lazyInputMethodManager.getValue()).restartInput(keyboardManager.view);
                        }
                        Boolean bool = (Boolean) showKeyboard.value;
                        if (bool != null) {
                            if (bool.booleanValue()) {
                                keyboardManager.keyboardController.impl.show();
                            } else {
                                keyboardManager.keyboardController.impl.hide();
                            }
                        }
                        // A stop restarts input after the hide call, the reverse of the start
                        // order above.
                        if (ObjectUtils.equal(startInput.value, Boolean.FALSE)) {
                            ((InputMethodManager) keyboardManager.lazyInputMethodManager.getValue()).restartInput(keyboardManager.view);
                            return;
                        }
                        return;
                    }
                }
        }
    }
}
