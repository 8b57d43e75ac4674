package unnamed;

import android.view.View;

import com.peltavan.android.full.user.main.ui.activity.LoginActivity;

/**
 * When a field of the login form gets the focus, the form scrolls to its end so that the field
 * and the login button stay above the keyboard.
 */
public final class FocusListener implements View.OnFocusChangeListener {
    public final LoginActivity activity;

    public FocusListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus && activity.getRootScroll() != null) {
            activity.getRootScroll().post(() -> activity.getRootScroll().fullScroll(View.FOCUS_DOWN));
        }
    }
}
