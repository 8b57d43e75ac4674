package unnamed;

import androidx.lifecycle.Observer;

import com.peltavan.android.full.user.mine.ui.activity.SetDegreeActivity;

/**
 * The loading text while the photos upload and the record is saved; null ends it.
 */
public final class ImagesObserver implements Observer<String> {
    public final SetDegreeActivity activity;
    public final int kind;

    public ImagesObserver(SetDegreeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onChanged(String value) {
        if (value == null) {
            activity.dismissLoading();
        } else {
            activity.showLoading(value);
        }
    }
}
