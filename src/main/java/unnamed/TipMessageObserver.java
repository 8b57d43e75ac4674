package unnamed;

import androidx.lifecycle.Observer;

/**
 * A tip from UserInfoEditActivity's model, shown as a toast.
 */
public final class TipMessageObserver implements Observer<String> {
    @Override
    public final void onChanged(String message) {
        ToastUtils.show(message);
    }
}
