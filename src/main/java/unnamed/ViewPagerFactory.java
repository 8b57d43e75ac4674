/*
 * Builds a ViewPager2 for a given Context that fills its parent and shows the fragments through a
 * ShotVideoPagerAdapter. The pager is then handed to pagerState and to block before it is
 * returned.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

public final class ViewPagerFactory implements UnaryFunction {
    public final int startPage;
    public final UnaryFunction block;
    public final androidx.fragment.app.m fragmentManager;
    public final androidx.lifecycle.h lifecycle;
    public final List fragments;
    public final Holder pageCallback;
    public final ValueSourceBase pagerState;

    public ViewPagerFactory(int startPage, UnaryFunction block, androidx.fragment.app.m fragmentManager, androidx.lifecycle.h lifecycle, List fragments, Holder pageCallback, ValueSourceBase pagerState) {
        this.startPage = startPage;
        this.block = block;
        this.fragmentManager = fragmentManager;
        this.lifecycle = lifecycle;
        this.fragments = fragments;
        this.pageCallback = pageCallback;
        this.pagerState = pagerState;
    }

    @Override
    public final Object invoke(Object obj) {
        Context context = (Context) obj;
        context.getClass();
        ViewPager2 viewPager2 = new ViewPager2(context);
        // -1 for both dimensions is MATCH_PARENT.
        viewPager2.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        viewPager2.setAdapter(new ShotVideoPagerAdapter(this.fragmentManager, this.lifecycle, this.fragments));
        viewPager2.b(new PageChangeCallback(this.pageCallback));
        viewPager2.d(startPage, false);
        // pagerState receives the pager before block runs, so block already sees it stored there.
        // The same instance is returned.
        this.pagerState.setValue(viewPager2);
        block.invoke(viewPager2);
        return viewPager2;
    }
}
