/*
 * Feeds a ViewPager2 from a list of fragments supplied by the caller. The page count is the list
 * size, and page i is the i-th fragment of that list.
 */
package com.peltavan.android.full.user.mine.ui.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * 粉丝管理 ViewPager2 适配器，页面取自外部传入的 fragment 列表。
 */
public final class ExpertFensPagerAdapter extends FragmentStateAdapter {
    public final List<Fragment> fragments;

    public ExpertFensPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle,
                                  List<? extends Fragment> list) {
        super(fragmentManager, lifecycle);
        // The reference is stored as given, so later changes to the caller's list show up in
        // getItemCount and createFragment.
        this.fragments = (List<Fragment>) list;
    }

    @Override
    public final int getItemCount() {
        return fragments.size();
    }

    @Override
    public final Fragment createFragment(int i) {
        return fragments.get(i);
    }
}
