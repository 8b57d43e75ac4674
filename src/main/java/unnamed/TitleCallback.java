/*
 * Observer that passes each value it receives to the list activity's showLoadError as a String,
 * with no filtering of empty values.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.peltavan.android.full.user.publics.base.BaseWithListViewActivity;

/**
 * A post feed failed to load.
 */
public final class TitleCallback implements Observer<Object> {
    public final BaseWithListViewActivity activity;
    public final int kind;

    public TitleCallback(BaseWithListViewActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        // A null passes this cast unchanged.
        activity.showLoadError((String) value);
    }
}
