/*
 * Builds a full-size ViewPager2 over the fragments and registers a page-change listener wired to
 * pageCallbacks. It selects the start page without animation, publishes the pager to pageState,
 * and only then lets configurer adjust it before returning it.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

public final class StatefulPagerFactory implements UnaryFunction {
    public final int startPosition;
    public final UnaryFunction configurer;
    public final androidx.fragment.app.FragmentManager fragmentManager;
    public final androidx.lifecycle.Lifecycle lifecycle;
    public final List fragments;
    public final Holder pageCallbacks;
    public final ValueSourceBase pageState;

    public StatefulPagerFactory(int startPosition, UnaryFunction configurer, androidx.fragment.app.FragmentManager fragmentManager, androidx.lifecycle.Lifecycle lifecycle, List fragments, Holder pageCallbacks, ValueSourceBase pageState) {
        this.startPosition = startPosition;
        this.configurer = configurer;
        this.fragmentManager = fragmentManager;
        this.lifecycle = lifecycle;
        this.fragments = fragments;
        this.pageCallbacks = pageCallbacks;
        this.pageState = pageState;

    }


    @Override
    public final Object invoke(Object o) {
        Context context = (Context) o;
        // A null Context fails here with a NullPointerException before the pager exists.
        context.getClass();
        ViewPager2 viewPager = new ViewPager2(context);
        viewPager.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        viewPager.setAdapter(new StatefulPagerAdapter(this.fragmentManager, this.lifecycle, this.fragments));
        viewPager.registerOnPageChangeCallback(new StatefulPageChangeListener(this.pageCallbacks));
        // The adapter and listener are already set, so the start page is selected against the
        // adapter's items with the listener attached.
        viewPager.setCurrentItem(this.startPosition, false);
        // pageState receives the pager before configurer runs, so configurer code that reads
        // pageState already sees it.
        this.pageState.setValue(viewPager);
        this.configurer.invoke(viewPager);
        return viewPager;

    }

}
