/*
 * A LiveData observer that passes each emitted value to the activity's updateListViewData, so the
 * activity's list shows the latest feed data.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.peltavan.android.full.user.publics.base.BaseWithListViewActivity;

/**
 * The first page of a post feed.
 */
public final class ResultsCallback implements Observer<Object> {
    public final BaseWithListViewActivity activity;
    public final int kind;

    public ResultsCallback(BaseWithListViewActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        // The cast is unchecked, so a non-null value that is not a List throws ClassCastException
        // here.
        activity.updateListViewData((java.util.List) value);
    }
}
