/*
 * Single-page form of the consultation pager: the pager holds only the listener fragment, and the
 * float view depends on isQingSu whichever index is stored. This class never assigns
 * expertFragment, and updateFloatView is private here, so callers outside reach only
 * selectCurrentPage and the lifecycle hooks. Page selection still writes the static
 * MainActivity.consultationPageIndex before the float view is worked out again.
 */
package com.peltavan.android.full.user.consultation.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.consultation.interfaces.ConsultationContract;
import com.peltavan.android.full.user.consultation.presenter.ConsultationPresenter;
import com.peltavan.android.full.user.main.db.UserDataBaseManagerAbstract;
import com.peltavan.android.full.user.main.entity.UserEntity;
import com.peltavan.android.full.user.main.ui.activity.MainActivity;
import com.peltavan.android.full.user.publics.base.BaseFragment;
import com.peltavan.android.full.user.publics.ui.adapter.PublicPagerAdapter;
import com.peltavan.android.full.user.publics.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.LoginSession;
import unnamed.PrefsCache;

/**
 * 咨询
 */
public class ConsultationFragment2 extends BaseFragment<ConsultationPresenter> implements
        ConsultationContract.View, ViewPager.OnPageChangeListener {
    /**
     * Used only as the tag for LogUtils calls.
     */
    private static final String tag = com.peltavan.android.full.user.consultation.ui.fragment.ConsultationFragment.class
            .getName();
    private ViewPager viewPager;
    protected List<Fragment> fragments;
    protected ExpertFragment expertFragment;
    protected ListenerFragment listenerFragment;
    private PublicPagerAdapter pagerAdapter;

    /**
     * getActivity() must be non-null. The adapter receives the one-element list from
     * initFragments.
     */
    private void setupViewPager() {
        pagerAdapter = new PublicPagerAdapter(getActivity().getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);
    }

    /**
     * Returns early, leaving visibility unchanged, when the consultation tab is not current,
     * nobody is logged in, or no user record matches the session id.
     */
    private void updateFloatView() {
        LogUtils.logError(tag, "showFloatView");
        if (MainActivity.currentTabIndex != 1)
            return;
        if (!LoginSession.getInstance().isLoggedIn())
            return;
        UserEntity userEntity = UserDataBaseManagerAbstract.getInstance().findById(LoginSession.getInstance().getUserId());
        if (userEntity == null)
            return;
        // The listener fragment sits at index 0 here; a stored index of 1 is clamped to that page,
        // so both key on isQingSu.
        if (MainActivity.consultationPageIndex == 0 && userEntity.isQingSu()
                || MainActivity.consultationPageIndex == 1 && userEntity.isQingSu()) {
            // The activity is null while the fragment is detached, so the cast is skipped then.
            if (getActivity() != null)
                ((MainActivity) getActivity()).setFloatViewVisible(true);
        } else {
            if (getActivity() != null)
                ((MainActivity) getActivity()).setFloatViewVisible(false);
        }
    }

    @Override
    protected void baseInit(View parentView) {
        initView(parentView);
    }

    @Override
    protected View getChildView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        return inflater.inflate(R.layout.consultation_fragment, container, false);
    }

    @Override
    public void hiddenFragmentToUser() {
        super.hiddenFragmentToUser();
        // Hiding turns the float view off whatever page is showing.
        if (getActivity() != null)
            ((MainActivity) getActivity()).setFloatViewVisible(false);
    }

    @Override
    protected void initData() {
        super.initData();
        // Builds the list before baseInit hands it to the pager.
        initFragments();
    }

    @Override
    public void initPresenter() {
        mPresenter = new ConsultationPresenter(mContext, this);
    }

    public void initView(View parentView) {
        LogUtils.logError(tag, "initView");
        viewPager = (ViewPager) parentView.findViewById(R.id.vp_consultation);
        setupViewPager();
        selectCurrentPage();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        LogUtils.logError(tag, "onPageSelected:" + position);
        // Stored before updateFloatView, which reads this static.
        MainActivity.consultationPageIndex = position;
        updateFloatView();
        // With a single page only position 0 can be selected. That reaches case 0, and with
        // expertFragment unassigned no child is called.
        switch (position) {
            case 1:
                if (listenerFragment != null)
                    listenerFragment.showFragmentToUser();
                break;
            case 0:
                if (expertFragment != null)
                    expertFragment.showFragmentToUser();
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.logError(tag, "onPause");
        // Always off while paused. onResume works out the state again.
        if (getActivity() != null)
            ((MainActivity) getActivity()).setFloatViewVisible(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.logError(tag, "onResume");
        updateFloatView();
    }

    /**
     * Only the listener fragment is added, so it takes index 0.
     */
    protected void initFragments() {
        fragments = new ArrayList<>();
        listenerFragment = new ListenerFragment();
        fragments.add(listenerFragment);
    }

    @Override
    protected void showFragmentToUser() {
        super.showFragmentToUser();
        // Shows or hides the float view again each time this fragment becomes visible.
        updateFloatView();
    }


    /**
     * 选择当前页面
     */
    public void selectCurrentPage() {
        // viewPager is null until initView. ViewPager clamps a stored index of 1 to the last page.
        if (viewPager != null)
            viewPager.setCurrentItem(MainActivity.consultationPageIndex);
    }
}
