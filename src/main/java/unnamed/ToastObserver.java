package unnamed;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.peltavan.android.full.user.publics.base.IView;

/**
 * A message for a screen: it is shown there.
 */
public final class ToastObserver implements Observer<String> {
    public final IView view;
    public final int kind;

    public ToastObserver(IView view) {
        this(view, 0);
    }

    public ToastObserver(IView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void onChanged(String message) {
        if (!TextUtils.isEmpty(message)) {
            view.showMsg(message);
        }
    }
}
