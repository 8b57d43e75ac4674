/*
 * Builds the main screen's tabs. The constructor pulls parallel arrays of fragment classes, icon
 * resources and titles from AppUtil, then calls initTabs right away. initTabs sets up the tab
 * manager against the activity's fragment manager and the container view, then adds one tab per
 * fragment class, each with a custom inflated indicator.
 */
package com.peltavan.android.full.user.publics.helper;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.util.AppUtil;

/**
 * 主界面 Tab 助手
 */

public class FragmentHelper {


    private FragmentActivity activity;
    private FragmentTabManager tabManager;

    /**
     * Parallel arrays indexed together by tab position; tabIcons and tabTitles must be at least as
     * long as fragmentClasses, or initTabs throws an index error.
     */
    private Class[] fragmentClasses;
    private int[] tabIcons;
    private String[] tabTitles;

    public FragmentHelper(FragmentActivity activity , FragmentTabManager tabManager) {
        this.activity = activity;
        this.tabManager = tabManager;
        fragmentClasses = AppUtil.getInstance().getAlternateMainFragmentClasses();
        tabIcons = AppUtil.getInstance().getTabIcons();
        tabTitles = AppUtil.getInstance().getAlternateTabTitles();
        initTabs();
    }

    /**
     * 自定义实现 TabHost Tab .
     *
     * @param title
     * @param icon_res
     * @return
     */
    private View createTabView(String title, int icon_res) {
        View view = View.inflate(activity, R.layout.main_tabhost_tab, null);
        ImageView iv_tab = (ImageView) view.findViewById(R.id.iv_tab);
        TextView tv_tab = (TextView) view.findViewById(R.id.tv_tab);
        tv_tab.setText(title);
        iv_tab.setImageResource(icon_res);
        return view;

    }

    /*
     * 初始化 Tabs .
     */
    public void initTabs() {



        tabManager.setup(activity, activity.getSupportFragmentManager(), R.id.container);

        for (int i = 0; i < fragmentClasses.length; i++) {
            // The title serves both as the tab's tag and as its indicator text, so tab i shows
            // tabTitles[i] over tabIcons[i] and hosts fragmentClasses[i].
            TabHost.TabSpec tabSpec = tabManager.newTabSpec(tabTitles[i]).setIndicator(createTabView(tabTitles[i], tabIcons[i]));
            tabManager.addTab(tabSpec, fragmentClasses[i], null);

        }
        tabManager.getTabWidget().setDividerDrawable(new ColorDrawable(
                Color.TRANSPARENT));

    }

    public Class[] getFragmentClasses(){
        return fragmentClasses;
    }

    /**
     * Only replaces the stored array; tabs already built do not change until initTabs runs again.
     */
    public void setTabIcons(int[] tabIcons) {
        this.tabIcons = null;
        this.tabIcons = tabIcons;
    }

    public void setTabTitles(String[] tabTitles) {
        this.tabTitles = null;
        this.tabTitles = tabTitles;
    }

    public void setFragmentClasses(Class[] fragmentClasses) {
        this.fragmentClasses = null;
        this.fragmentClasses = fragmentClasses;
    }

    public void release(){
    }
}
