/*
 * Wraps a Material TabLayout and gives every tab a custom view from tab_item_layout_2 holding a
 * title and an indicator bar, so selection shows as a recolored title and a visible bar instead of
 * TabLayout's own indicator. initView reads colors, sizes, text size and mode from styled
 * attributes, inflates the inner TabLayout and registers a listener that restyles all tabs on
 * selection. addTab then builds each tab from those stored values. customViews keeps the tab views
 * in add order, and the listener from setupWithViewPager relies on that order to match tab
 * positions while it also moves the pager.
 */
package com.peltavan.android.full.user.publics.ui.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.peltavan.android.full.user.R;
import com.google.android.material.tabs.TabLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;


public class EnhanceTabLayout extends FrameLayout {

    /**
     * Created in initView from the inflated layout; tabs and listeners are all added through it.
     */
    public TabLayout tabLayout;

    /**
     * titles and customViews grow together in addTab, one entry per tab, and nothing here removes
     * from them, so index i matches tab position i while tabs are added only through addTab.
     */
    public ArrayList<String> titles;
    public ArrayList<View> customViews;

    /**
     * Filled once in initView; the selection listeners read the colors on each selection, while
     * addTab reads the sizes and text size when a tab is created.
     */
    public int selectedIndicatorColor;
    public int selectedTextColor;
    public int unselectedTextColor;

    /**
     * Pixel sizes; indicatorHeight is applied only when indicatorWidth is above zero.
     */
    public int indicatorHeight;
    public int indicatorWidth;

    public int tabMode;
    public int tabTextSize;

    public EnhanceTabLayout(@NonNull Context context) {
        super(context);
        initView(context, null);
    }

    public EnhanceTabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public EnhanceTabLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public EnhanceTabLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    /**
     * The new tab keeps the item layout's own colors and indicator visibility until a selection
     * listener runs. Example: indicatorWidth 40 and indicatorHeight 4 give a 40 by 4 px bar, while
     * indicatorWidth 0 leaves both dimensions from the layout.
     */
    public final void addTab(String title) {
        titles.add(title);
        Context context = getContext();
        int indicatorWidth = this.indicatorWidth;
        // Inflated without a parent; the tab receives the view through setCustomView below.
        View tabItem = LayoutInflater.from(context).inflate(R.layout.tab_item_layout_2, null);
        TextView tvTitle = (TextView) tabItem.findViewById(R.id.tv_title);
        if(indicatorWidth > 0) {
            View indicator = tabItem.findViewById(R.id.tab_item_indicator);
            ViewGroup.LayoutParams layoutParams = indicator.getLayoutParams();
            layoutParams.width = indicatorWidth;
            layoutParams.height = indicatorHeight;
            indicator.setLayoutParams(layoutParams);
        }
        // tabTextSize was read as pixels, so it is applied in pixel units.
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
        tvTitle.setText(title);
        customViews.add(tabItem);
        // When the TabLayout has no tabs yet, adding one selects it and runs the selection
        // listeners, so the view is already in customViews when the pager listener looks it up.
        TabLayout.Tab newTab = this.tabLayout.newTab();
        newTab.setCustomView(tabItem);
        this.tabLayout.addTab(newTab);
    }

    public final void initView(Context context, @Nullable AttributeSet attrs) {
        // Attributes are read by index in the EnhanceTabLayout styleable: 0 indicator color, 1 and
        // 2 indicator height and width, 3 and 4 selected and unselected text color, 5 text size, 6
        // mode.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EnhanceTabLayout);
        this.selectedIndicatorColor = typedArray.getColor(0, context.getResources().getColor(R.color.main_color));
        this.unselectedTextColor = typedArray.getColor(4, context.getResources().getColor(R.color.text_black));
        this.selectedTextColor = typedArray.getColor(3, context.getResources().getColor(R.color.main_color));
        // The fallbacks are height 1px, width 0 (meaning keep the layout size)
        // and text 13sp converted to pixels.
        this.indicatorHeight = typedArray.getDimensionPixelSize(1, 1);
        this.indicatorWidth = typedArray.getDimensionPixelSize(2, 0);
        this.tabTextSize = typedArray.getDimensionPixelSize(5,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, context.getResources().getDisplayMetrics()));
        this.tabMode = typedArray.getInt(6, 2);
        typedArray.recycle();
        this.titles = new ArrayList<>();
        this.customViews = new ArrayList<>();
        LayoutInflater inflate = LayoutInflater.from(getContext());
        // With attachToRoot true the layout is added to this FrameLayout and the returned view is
        // this layout itself, so the lookup below searches its children.
        View view = inflate.inflate(R.layout.enhance_tab_layout, this, true);
        this.tabLayout = view.findViewById(R.id.enhance_tab_view);
        // A transparent ripple color removes the press ripple from the tabs.
        this.tabLayout.setTabRippleColor(ColorStateList.valueOf(getContext().getResources().getColor(R.color.transparent)));
        // Only 1, TabLayout.MODE_FIXED, passes through; the default 2 and any other value become
        // 0, MODE_SCROLLABLE.
        this.tabLayout.setTabMode(tabMode == 1 ? 1 : 0);
        // The selected tab gets the selected text color and a visible bar in the indicator color;
        // every other tab gets the unselected text color and an INVISIBLE bar, which keeps its
        // space in the layout.
        this.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(@NonNull TabLayout.Tab tab) {
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    TabLayout.Tab tabNew = tabLayout.getTabAt(i);
                    Objects.requireNonNull(tabNew);
                    View customView = tabNew.getCustomView();
                    // A tab without a custom view ends the whole pass, so tabs after it keep their
                    // previous styling.
                    if (customView == null) {
                        return;
                    }
                    TextView tvTitle = customView.findViewById(R.id.tv_title);
                    View indicator = customView.findViewById(R.id.tab_item_indicator);
                    if (i == tab.getPosition()) {
                        tvTitle.setTextColor(selectedTextColor);
                        indicator.setBackgroundColor(selectedIndicatorColor);
                        indicator.setVisibility(VISIBLE);
                    } else {
                        tvTitle.setTextColor(unselectedTextColor);
                        indicator.setVisibility(INVISIBLE);
                    }
                }
            }

            // Only a change of selection restyles; unselect and reselect events do nothing.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }
    /**
     * Returns the live list itself, which the pager listener reads to restyle tabs.
     */
    public List<View> getCustomViewList() {
        return this.customViews;
    }
    public TabLayout getTabLayout() {
        return this.tabLayout;
    }
    /**
     * Adds a second selection listener that moves the pager to the selected position; no listener
     * is put on the pager here.
     */
    public void setupWithViewPager(ViewPager viewPager) {
        this.tabLayout.addOnTabSelectedListener(new ViewPagerTabListener(viewPager, this));
    }
    /**
     * The layout is held through a WeakReference, so this listener alone does not keep it
     * reachable; the pager is held strongly.
     */
    public static final class ViewPagerTabListener implements TabLayout.OnTabSelectedListener {
        public final WeakReference<EnhanceTabLayout> layoutRef;
        public final ViewPager pager;
        public ViewPagerTabListener(ViewPager viewPager, EnhanceTabLayout enhanceTabLayout) {
            this.pager = viewPager;
            this.layoutRef = new WeakReference<>(enhanceTabLayout);
        }

        @Override
        public void onTabSelected(@NonNull TabLayout.Tab tab) {
            // The pager moves before any restyling, so the page change happens even when the code
            // below returns early.
            pager.setCurrentItem(tab.getPosition());
            EnhanceTabLayout tabLayout = layoutRef.get();
            if (layoutRef == null) {
                return;
            }
            // 遍历取消其他tab的指示器
            List<View> customViewList = tabLayout.getCustomViewList();
            // An empty list, as before the first addTab, leaves nothing to restyle.
            if (customViewList == null || customViewList.size() == 0) {
                return;
            }
            // Position i in customViews is taken as tab position i, which holds when every tab
            // comes from addTab.
            for (int i = 0; i < customViewList.size(); i++) {
                View customView = customViewList.get(i);
                if (customView == null) {
                    return;
                }
                TextView tvTitle = customView.findViewById(R.id.tv_title);
                View indicator = customView.findViewById(R.id.tab_item_indicator);
                if (i == tab.getPosition()) {
                    tvTitle.setTextColor(tabLayout.selectedTextColor);
                    indicator.setBackgroundColor(tabLayout.selectedIndicatorColor);
                    indicator.setVisibility(VISIBLE);
                } else {
                    tvTitle.setTextColor(tabLayout.unselectedTextColor);
                    indicator.setVisibility(INVISIBLE);
                }
            }
        }
        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }
    }
}
