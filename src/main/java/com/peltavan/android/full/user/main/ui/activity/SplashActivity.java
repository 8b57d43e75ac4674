/*
 * Shows three full-screen guide pages in a ViewPager with a page indicator, and records in
 * preferences that the guide has been opened. initView stores the flag, builds a three-page
 * adapter from one item layout, then ties the indicator, a touch listener and the shared
 * PageListener to the pager. PageListener swaps the indicator for the begin button on the last
 * page and attaches click dispatchers there. Leaving by either back route also starts the main
 * screen.
 */
package com.peltavan.android.full.user.main.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.base.BaseActivity;
import com.peltavan.android.full.user.publics.ui.view.SplashIndicatorView;

import unnamed.OnClickDispatcher;
import unnamed.PrefsCache;
import unnamed.SplashTouchListener;

/**
 * description: 启动欢迎页
 */

public class SplashActivity extends BaseActivity {


    public ViewPager viewPager;

    public TextView beginButton;
    public SplashIndicatorView indicatorView;
    /**
     * One instance serves as the pager's page-change listener and as the click target given to
     * OnClickDispatcher with code 1, both on the last page's background and on the begin button.
     */
    public final PageListener pageListener = new PageListener();

    /**
     * Used here only as the value 0, here as the starting touch coordinates.
     */
    public static final int DEFAULT_FLAGS = 0;

    /** Opens the guide pages from anywhere. */
    public static void onStartActivity() {
        Intent intent = new Intent(App.instance, SplashActivity.class);
        // The Intent is built on App.instance, the application context rather than an activity, so
        // Android requires FLAG_ACTIVITY_NEW_TASK for startActivity to succeed.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.instance.startActivity(intent);
    }

    @Override
    public boolean isShowStatusBar() {
        return false;
    }

    public float touchStartX = DEFAULT_FLAGS;
    public float touchStartY = DEFAULT_FLAGS;
    public float touchDistance = 0F;

    @Override
    public void back() {
        super.back();
        // Runs after the base handling, so leaving the guide always lands on the main screen.
        MainActivity.onStartActivity();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The system back key first runs the platform handling, then back(), which also starts the
        // main screen.
        back();
    }

    @Override
    public void initView() {
        // The flag is written before any page is shown, so it is set even if the user leaves at
        // once; apply() saves it asynchronously.
        PrefsCache.getInstance().prefs.edit().putBoolean("IS_OPEN_SPLASH", true).apply();
        setContentView(R.layout.activity_splash);
        viewPager = findViewById(R.id.mViewPager);
        indicatorView = findViewById(R.id.mSplashIndicatorView);
        beginButton = findViewById(R.id.tv_begin);
        viewPager.setAdapter(new PagerAdapter() {


            @Override
            public int getCount() {
                // Fixed at three pages, matching switch cases 0 to 2 and the offscreen limit
                // below.
                return 3;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // A page's key object is its root view, because instantiateItem returns that view.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                String message = "position:" + position;
                // debug trace, result unused
                TextUtils.isEmpty(message);
                // attachToRoot is false because addView below attaches the view; attaching it
                // twice would throw IllegalStateException.
                View rootView = LayoutInflater.from(SplashActivity.this).inflate(R.layout.activity_spalsh_item, container, false);

                ImageView iv_bg = rootView.findViewById(R.id.iv_bg);
                ImageView iv_f = rootView.findViewById(R.id.iv_f);

                // Position picks the image pair; only position 2, the last page, gets a click
                // handler on its background.
                switch (position) {
                    case 1:
                        iv_bg.setImageResource(R.mipmap.ic_guide_bg_2);
                        iv_f.setImageResource(R.mipmap.ic_guide_2);
                        break;
                    case 2:
                        iv_bg.setOnClickListener(new OnClickDispatcher(pageListener, 1));
                        iv_bg.setImageResource(R.mipmap.ic_guide_bg_3);
                        iv_f.setImageResource(R.mipmap.ic_guide_3);
                        break;
                    case 0:
                        iv_bg.setImageResource(R.mipmap.ic_guide_bg_1);
                        iv_f.setImageResource(R.mipmap.ic_guide_1);
                        break;
                }
                container.addView(rootView);
                return rootView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Undoes the addView from instantiateItem using the view returned as the key.
                container.removeView((View) object);
            }
        });

        // A limit of 3 with only three pages keeps every page alive once created, so pages are not
        // rebuilt while swiping.
        viewPager.setOffscreenPageLimit(3);
        indicatorView.setViewPager(viewPager);

        viewPager.setOnTouchListener(new SplashTouchListener(this));
        viewPager.addOnPageChangeListener(pageListener);
    }

    /**
     * Follows the pages: the last one shows the begin button, which opens the main screen.
     */
    public class PageListener implements ViewPager.OnPageChangeListener {
        public final SplashActivity outer = SplashActivity.this;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                View mIndicatorView = indicatorView;
                // Position 2 is the last page; listeners are set again on every selection,
                // replacing the previous ones.
                if (position == 2) {
                    mIndicatorView.setVisibility(View.GONE);
                    beginButton.setVisibility(View.VISIBLE);
                    viewPager.setOnClickListener(new OnClickDispatcher(this, 1));
                    beginButton.setOnClickListener(new OnClickDispatcher(this, 1));
                } else {
                    // Any earlier page brings the indicator back and hides the begin button.
                    mIndicatorView.setVisibility(View.VISIBLE);
                    beginButton.setVisibility(View.GONE);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
    }

}
