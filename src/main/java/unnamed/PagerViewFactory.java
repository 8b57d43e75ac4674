/*
 * Builds a full-size ViewPager2 from a Context. It attaches an adapter over the fragments, wraps
 * pageChangeListener in a page-change callback, selects the start page without animation, and
 * hands the pager to configurer before returning it.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class PagerViewFactory implements Function1 {
    public final int startPosition;
    public final Function1 configurer;
    public final androidx.fragment.app.FragmentManager fragmentManager;
    public final androidx.lifecycle.Lifecycle lifecycle;
    public final List fragments;
    public final Function1 pageChangeListener;


    public PagerViewFactory(int startPosition, Function1 configurer, androidx.fragment.app.FragmentManager fragmentManager, androidx.lifecycle.Lifecycle lifecycle, List fragments, Function1 pageChangeListener) {
        this.startPosition = startPosition;
        this.configurer = configurer;
        this.fragmentManager = fragmentManager;
        this.lifecycle = lifecycle;
        this.fragments = fragments;
        this.pageChangeListener = pageChangeListener;
    }


    @Override
    public final Object invoke(Object o) {
        Context context = (Context) o;
        // getClass forces a NullPointerException on a null Context before any view is created.
        context.getClass();
        ViewPager2 viewPager = new ViewPager2(context);
        // -1 by -1 is MATCH_PARENT in both directions.
        viewPager.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        viewPager.setAdapter(new EntityPagerAdapter(this.fragmentManager, this.lifecycle, this.fragments));
        viewPager.registerOnPageChangeCallback(new PageChangeListener(this.pageChangeListener));
        // The adapter and callback are set first, so the start page is selected against the
        // adapter's items with the listener already attached.
        viewPager.setCurrentItem(this.startPosition, false);
        // configurer runs last, so its changes override the settings above.
        this.configurer.invoke(viewPager);
        return viewPager;

    }
}
