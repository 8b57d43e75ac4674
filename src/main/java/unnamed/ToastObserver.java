package unnamed;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.peltavan.android.full.user.publics.base.BaseActivity;
import com.peltavan.android.full.user.publics.base.IView;

/**
 * A message for a screen (an activity or a view of the MVP screens): it is shown there.
 */
public final class ToastObserver implements Observer<String> {
    public final Object view;
    public final int kind;

    public ToastObserver(Object view) {
        this(view, 0);
    }

    public ToastObserver(Object view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void onChanged(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        if (view instanceof BaseActivity) {
            ((BaseActivity) view).showMsg(message);
        } else {
            ((IView) view).showMsg(message);
        }
    }
}
