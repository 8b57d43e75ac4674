/*
 * Consumer that calls getFirstData on the list activity whenever it receives a value, ignoring the
 * value itself.
 */
package unnamed;

import androidx.core.util.Consumer;

import com.peltavan.android.full.user.wb.ui.activity.WbAllListActivity;

public final class WbAllListRefresher
implements Consumer<Object> {
    public final WbAllListActivity activity;

    public WbAllListRefresher(WbAllListActivity wbAllListActivity) {
        this.activity = wbAllListActivity;
    }

    @Override
    public final void accept(Object object) {
        this.activity.getFirstData();
    }
}
