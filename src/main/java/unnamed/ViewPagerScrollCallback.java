/*
 * Pager callback that calls the adapter's updateMaxLifecycle with false for each of its two
 * overridden events, whatever the int argument.
 */
package unnamed;

import androidx.viewpager2.widget.ViewPager2;

public final class ViewPagerScrollCallback extends ViewPager2.g {
    public final PagerFragmentAdapter.LifecycleEnforcer listener;

    public ViewPagerScrollCallback(PagerFragmentAdapter.LifecycleEnforcer enforcer) {
        this.listener = enforcer;
    }

    @Override
    public final void a(int i) {
        this.listener.updateMaxLifecycle(false);
    }

    @Override
    public final void c(int i) {
        this.listener.updateMaxLifecycle(false);
    }
}
