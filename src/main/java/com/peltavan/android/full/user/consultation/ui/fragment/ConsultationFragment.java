/*
 * Hosts a two-page ViewPager with the expert list at index 0 and the listener list at index 1, and
 * keeps MainActivity's floating view in step with the page on screen. The page index lives in the
 * static MainActivity.consultationPageIndex, so it outlives this fragment. onPageSelected writes
 * it, selectCurrentPage restores it, and scrollToTop and refreshCurrentPage use it to reach the
 * matching child. setupViewPager hands the adapter the list that initFragments builds, so initData
 * has to run before baseInit. The float view is worked out again on resume, on show and on page
 * change, and it is turned off on pause and on hide.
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
public class ConsultationFragment extends BaseFragment<ConsultationPresenter> implements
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
     * getActivity() must be non-null here. Registering this fragment as the listener routes every
     * page change through onPageSelected.
     */
    private void setupViewPager() {
        pagerAdapter = new PublicPagerAdapter(getActivity().getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);
    }

    /**
     * Each early return leaves the float view as it was, so a logged-out user keeps whatever state
     * an earlier call set. Example: tab 1, page 1, user found but isQingSu false, so the else
     * branch hides the view.
     */
    public void updateFloatView() {
        LogUtils.logError(tag, "showFloatView");
        if (MainActivity.currentTabIndex != 1)
            return;
        if (!LoginSession.getInstance().isLoggedIn())
            return;
        UserEntity userEntity = UserDataBaseManagerAbstract.getInstance().findById(LoginSession.getInstance().getUserId());
        if (userEntity == null)
            return;
        // && binds tighter than ||, so this reads as (page 0 and expert float pref on) or (page 1
        // and isQingSu).
        if (MainActivity.consultationPageIndex == 0 && PrefsCache.getInstance().isExpertFloatViewEnabled()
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
        // Fills the fragments list that setupViewPager passes to the adapter.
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
        // Restores the page last stored in the static index after the adapter is set.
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
        // Stored before updateFloatView, which reads this static to pick its rule.
        MainActivity.consultationPageIndex = position;
        updateFloatView();
        // Only the newly selected child is told it is visible. The other child gets no call.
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
        // Always off while paused. onResume works out the right state again.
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
     * Insertion order fixes the page indexes: expert is 0 and listener is 1, the same indexes the
     * static page index uses. Each call creates new child instances.
     */
    protected void initFragments() {
        fragments = new ArrayList<>();
        expertFragment = new ExpertFragment();
        listenerFragment = new ListenerFragment();
        fragments.add(expertFragment);
        fragments.add(listenerFragment);
    }

    @Override
    protected void showFragmentToUser() {
        super.showFragmentToUser();
        updateFloatView();
    }

    /**
     * 回到顶部
     */
    public void scrollToTop() {
        // Any stored index other than 0 goes to the listener page.
        if (MainActivity.consultationPageIndex == 0) {
            if (expertFragment != null)
                expertFragment.scrollToTop();
        } else {
            if (listenerFragment != null)
                listenerFragment.scrollToTop();
        }
    }

    /**
     * 刷新当前页面
     */
    public void refreshCurrentPage() {
        // On the expert page a refresh means resetting to the first sort type, which also reloads.
        // The listener page reloads directly.
        if (MainActivity.consultationPageIndex == 0) {
            if (expertFragment != null)
                expertFragment.resetSortType();
        } else {
            if (listenerFragment != null)
                listenerFragment.refreshData();
        }
    }

    /**
     * 选择当前页面
     */
    public void selectCurrentPage() {
        // viewPager is null until initView runs, and the call does nothing then.
        if (viewPager != null)
            viewPager.setCurrentItem(MainActivity.consultationPageIndex);
    }
}
