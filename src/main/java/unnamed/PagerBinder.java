/*
 * Callback that stores the ViewPager2 it receives in the activity's viewPager field and returns
 * Unit.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import androidx.viewpager2.widget.ViewPager2;

import com.peltavan.android.full.user.mine.ui.activity.OwnExpertFensListActivity;

public final class PagerBinder implements Function1 {

    public final OwnExpertFensListActivity activity;

    public PagerBinder(OwnExpertFensListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        ViewPager2 pager = (ViewPager2) obj;
        // getClass is only a null check, so a null pager throws before the field is written.
        pager.getClass();
        // Replaces any pager stored earlier.
        this.activity.viewPager = pager;
        return Unit.INSTANCE;
    }
}
