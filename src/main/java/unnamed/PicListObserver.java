/*
 * Observes the detail screen's list of picture paths and shows or hides the activity's picture
 * grid to match.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.peltavan.android.full.user.wb.ui.activity.WbDetailActivity;

/**
 * The post's pictures: the picture grid shows when there are any.
 */
public final class PicListObserver implements Observer<java.util.List<String>> {
    public final WbDetailActivity activity;
    public final int kind;

    public PicListObserver(WbDetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onChanged(java.util.List<String> value) {
        // Null and an empty list both hide the grid; one path or more shows it.
        activity.picList.setVisibility(value == null || value.isEmpty() ? android.view.View.GONE : android.view.View.VISIBLE);
    }
}
