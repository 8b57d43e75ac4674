/*
 * A callback that hands the list it receives to the activity's updateListViewData and returns
 * Unit, so it can serve as a Kotlin function-typed consumer.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.peltavan.android.full.user.mine.ui.activity.OwnExpertFensListActivity;

import java.util.List;

public final class ExpertListUpdater implements Function1<Object, Unit> {
    public final OwnExpertFensListActivity activity;

    public ExpertListUpdater(OwnExpertFensListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Unit invoke(Object obj) {
        // A non-list argument fails this cast; the list is forwarded as it is.
        List list = (List) obj;
        this.activity.updateListViewData(list);
        return Unit.INSTANCE;
    }
}
