package unnamed;

import androidx.lifecycle.Observer;

import com.peltavan.android.full.user.publics.base.BaseWithListViewActivity;

/**
 * A list's load-more ended without new rows (the count of rows it holds): the refresh layout
 * stops loading.
 */
public final class CountObserver implements Observer<Object> {
    public final Object target;
    public final int kind;

    public CountObserver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        if (target instanceof BaseWithListViewActivity) {
            ((BaseWithListViewActivity) target).endRefreshing();
        }
    }
}
