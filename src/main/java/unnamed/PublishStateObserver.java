/*
 * Maps a busy flag from LiveData onto the activity's loading view: true shows the loading view,
 * and false or null hides it.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.peltavan.android.full.user.publics.base.BaseActivity;

/**
 * Whether a screen is busy sending something: the loading view shows while it is.
 */
public final class PublishStateObserver implements Observer<Boolean> {
    public final BaseActivity activity;
    public final int kind;

    public PublishStateObserver(BaseActivity activity) {
        this(activity, 0);
    }

    public PublishStateObserver(BaseActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Boolean busy) {
        // Boolean.TRUE.equals keeps a null value from being unboxed and throwing, so null falls
        // through to the dismiss branch.
        if (Boolean.TRUE.equals(busy)) {
            activity.showLoading();
        } else {
            activity.dismissLoading();
        }
    }
}
