/*
 * Builds the pager for the question detail screen from a Context: a full-size ViewPager2 whose
 * pages come from items through a ChatPagerAdapter tied to the activity's fragment manager and
 * lifecycle. Page changes reach onPageSelected through a PageChangeListener. The finished pager is
 * handed to onPagerCreated before it is returned.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.widget.ViewPager2;

import com.peltavan.android.full.user.question.ui.activity.ChatPagerAdapter;
import com.peltavan.android.full.user.question.ui.activity.PageChangeListener;
import com.peltavan.android.full.user.question.ui.activity.QuestionDetailListActivity;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class QuestionPagerFactory implements Function1 {
    public final QuestionDetailListActivity activity;
    public final int initialPage;
    public final Function1 onPagerCreated;
    public final List items;
    public final Function1 onPageSelected;

    public QuestionPagerFactory(QuestionDetailListActivity activity, int initialPage, Function1 onPagerCreated, List items, Function1 onPageSelected) {
        this.activity = activity;
        this.initialPage = initialPage;
        this.onPagerCreated = onPagerCreated;
        this.items = items;
        this.onPageSelected = onPageSelected;
    }

    @Override
    public final Object invoke(Object obj) {
        Context context = (Context) obj;
        ViewPager2 viewPager2 = new ViewPager2(context);
        viewPager2.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        viewPager2.setOffscreenPageLimit(ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT);
        QuestionDetailListActivity questionDetailListActivity = this.activity;
        FragmentManager supportFragmentManager = questionDetailListActivity.getSupportFragmentManager();
        Lifecycle lifecycle = questionDetailListActivity.getLifecycle();
        viewPager2.setAdapter(new ChatPagerAdapter(this.items, questionDetailListActivity, supportFragmentManager, lifecycle));
        viewPager2.registerOnPageChangeCallback(new PageChangeListener(this.onPageSelected));
        // Runs after setAdapter, since ViewPager2 clamps the index to the adapter's item count (7
        // with 3 items gives page 2); false jumps without the scroll animation.
        viewPager2.setCurrentItem(this.initialPage, false);
        // onPagerCreated receives the pager already positioned on its starting page.
        this.onPagerCreated.invoke(viewPager2);
        return viewPager2;
    }
}
