/*
 * Pages are the given fragments, by index. The list is kept as passed and is not copied.
 */
package com.peltavan.android.full.user.publics.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 页面切换适配器：a ViewPager over a fixed list of fragments, in list order.
 */
public class PublicPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;

    public PublicPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        // Only the page on screen is resumed; the other pages stay merely started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so getItem is never asked for one.
        return fragments == null ? 0 : fragments.size();
    }
}
