package com.peltavan.android.full.user.mine.ui.activity;

import androidx.fragment.app.h;
import androidx.fragment.app.m;

import java.util.List;

import unnamed.FragmentPagerBase;

/**
 * 粉丝管理 ViewPager2 适配器，页面取自外部传入的 fragment 列表。
 */
public final class ExpertFensPagerAdapter extends FragmentPagerBase {
    /**
     * The adapter keeps the list it was given, so changing that list changes the pages.
     */
    public final List<h> fragments;

    public ExpertFensPagerAdapter(m fragmentManager, androidx.lifecycle.h lifecycle,
                                  List<? extends h> list) {
        super(fragmentManager, lifecycle);
        this.fragments = (List<h>) list;
    }

    @Override
    public final int getItemCount() {
        // An empty list gives a pager with no pages.
        return fragments.size();
    }

    @Override
    public final h createFragment(int i) {
        // The same instance is returned for a position on every call; i must be within the list.
        return fragments.get(i);
    }
}
