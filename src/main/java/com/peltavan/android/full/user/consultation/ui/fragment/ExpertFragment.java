/*
 * Shows the expert list under a floating header that holds an actionbar with two tabs and a grid
 * of sort types that can be expanded or collapsed. The header is set as the suspension view laid
 * over the RecyclerView. addHeaderSpacer adds an empty adapter header of the header's measured
 * height so the first rows start below it, and it runs again whenever the grid changes size.
 * Picking a sort type stores it in sortAdapter and calls getFirstData, and getCurrentPage reports
 * that type's code. Finger drags hide or show the header. Tab 1 switches MainActivity to its
 * hotline tab, and a row tap opens a detail view over the ids of all loaded experts.
 */
package com.peltavan.android.full.user.consultation.ui.fragment;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.consultation.entity.ExpertMenuEntity;
import com.peltavan.android.full.user.consultation.entity.SortTypeEntity;
import com.peltavan.android.full.user.consultation.interfaces.ExpertListContract;
import com.peltavan.android.full.user.consultation.presenter.ExpertListPresenter;
import com.peltavan.android.full.user.consultation.ui.activity.ExpertDetailListActivity;
import com.peltavan.android.full.user.consultation.ui.activity.SearchExpertListActivity;
import com.peltavan.android.full.user.consultation.ui.adapter.ExpertAdapter;
import com.peltavan.android.full.user.consultation.ui.adapter.SortTypeAdapter;
import com.peltavan.android.full.user.main.ui.activity.MainActivity;
import com.peltavan.android.full.user.mine.entity.BaseExpertFriendEntity;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.base.BaseCommonAdapter;
import com.peltavan.android.full.user.publics.base.BaseWithListViewFragment;
import com.peltavan.android.full.user.publics.ui.view.CustomActionbar;
import com.peltavan.android.full.user.publics.ui.view.EnhanceTabLayout;
import com.peltavan.android.full.user.publics.util.LogUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionBarType;
import unnamed.ActivityStack;
import unnamed.ExpertInfo;

/**
 * 专家
 */
public class ExpertFragment extends BaseWithListViewFragment<ExpertListPresenter> implements ExpertListContract.View {
    private static final String tag = com.peltavan.android.full.user.consultation.ui.fragment.ExpertFragment.class.getName();
    private CustomActionbar actionbar;
    private EnhanceTabLayout tabLayout;
    private View headerView;
    private RecyclerView sortRecyclerView;
    private TextView openButton;
    private SortTypeAdapter sortAdapter;
    /**
     * Index 0 is the expert tab and index 1 the listener tab. The tab listener reacts only to
     * index 1.
     */
    private String[] tabTitles = {App.getInstance().getString(R.string.consultation_expert), App.getInstance().getString(R.string
            .consultation_listener)};

    private void showFloatView() {
        suspensionLayout.setVisibility(View.VISIBLE);
    }

    private void hideFloatView() {
        suspensionLayout.setVisibility(View.GONE);
    }

    /**
     * Posted so it runs after layout, when headerView has a measured height; before layout
     * getHeight() returns 0. Clearing first keeps repeated calls from stacking spacers, and
     * notifyItemChanged(0) rebinds the header row.
     */
    private void addHeaderSpacer() {
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                int height = headerView.getHeight();
                LogUtils.logError(tag, "height:" + height);
                View spacerView = new View(mContext);
                adapter.clearHeaderView();
                spacerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
                adapter.addHeaderView(spacerView);
                adapter.notifyItemChanged(0);
            }
        });
    }

    /**
     * Starts from the four basic types and appends eight more in display order 4, 5, 3, 7, 8, 9,
     * 10, 11. That gives 12 entries, or three rows in the 4-column grid.
     */
    public List<SortTypeEntity> getAllSortTypes() {
        List<SortTypeEntity> list = getBasicSortTypes();
        list.add(new SortTypeEntity(4, getString(R.string.expert_sort_type_4)));
        list.add(new SortTypeEntity(5, getString(R.string.expert_sort_type_5)));
        list.add(new SortTypeEntity(3, getString(R.string.expert_sort_type_3)));
        list.add(new SortTypeEntity(7, getString(R.string.expert_sort_type_7)));
        list.add(new SortTypeEntity(8, getString(R.string.expert_sort_type_8)));
        list.add(new SortTypeEntity(9, getString(R.string.expert_sort_type_9)));
        list.add(new SortTypeEntity(10, getString(R.string.expert_sort_type_10)));
        list.add(new SortTypeEntity(11, getString(R.string.expert_sort_type_11)));
        return list;
    }

    /**
     * Exactly four entries (codes 0, 1, 2, 6), one full grid row. onClick treats a list size of 4
     * as the collapsed state.
     */
    public List<SortTypeEntity> getBasicSortTypes() {
        List<SortTypeEntity> list = new ArrayList<>();
        list.add(new SortTypeEntity(0, getString(R.string.expert_sort_type_0)));
        list.add(new SortTypeEntity(1, getString(R.string.expert_sort_type_1)));
        list.add(new SortTypeEntity(2, getString(R.string.expert_sort_type_2)));
        list.add(new SortTypeEntity(6, getString(R.string.expert_sort_type_6)));
        return list;
    }

    /**
     * 回到顶部
     */
    public void scrollToTop() {
        if (recyclerView != null)
            recyclerView.scrollToPosition(0);
    }

    /**
     * 恢复默认状态
     */
    public void resetSortType() {
        // Null until initContentView creates the sort adapter.
        if (sortAdapter == null)
            return;
        // Takes entry 0, code 0, which heads both the basic and the full list. The expanded or
        // collapsed state is kept.
        SortTypeEntity sortTypeEntity = sortAdapter.getDataList().get(0);
        if (sortTypeEntity == null)
            return;
        sortAdapter.setSelectedEntity(sortTypeEntity);
        getFirstData();
    }

    @Override
    public void getFirstData() {
        super.getFirstData();
        // Only when the consultation tab and its expert page are current. The header is forced
        // visible, and MainActivity's float runnable is posted so it runs after the pending
        // layout.
        if (MainActivity.currentTabIndex == 1 && MainActivity.consultationPageIndex == 0) {
            suspensionLayout.setVisibility(View.VISIBLE);
            if (recyclerView != null && getActivity() != null) {
                recyclerView.post(((MainActivity) getActivity()).getFloatViewRunnable());
            }
        }
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void initPresenter() {
        mPresenter = new ExpertListPresenter(mContext, this);
    }

    @Override
    public int getCurrentPage() {
        // Falls back to 0, the same code as the first basic type, before the adapter exists or
        // when nothing is selected.
        if (sortAdapter != null && sortAdapter.getSelectedEntity() != null)
            return sortAdapter.getSelectedEntity().getType();
        else
            return 0;
    }

    @Override
    public String getTitle() {
        return "all";
    }

    @Override
    public int getPageType() {
        return 2;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_actionbar_right:
                SearchExpertListActivity.onStartActivity();
                break;
            case R.id.bt_open:
                // A size of 4 means collapsed and expands to 12. Any other size collapses back to
                // 4. The button text switches between up and down arrow glyphs in the icon font.
                // The spacer is remeasured because the header height changes.
                if (sortAdapter.getDataList().size() == 4) {
                    sortAdapter.update(getAllSortTypes());
                    openButton.setText(R.string.icons_font_up_arrow);
                    addHeaderSpacer();
                } else {
                    sortAdapter.update(getBasicSortTypes());
                    openButton.setText(R.string.icons_font_down_arrow);
                    addHeaderSpacer();
                }
                break;
            default:
                super.onClick(view);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.logError(tag, "onDestroy");
    }

    @Override
    public void showEmptyView(int type, int emptyTipRes, int errorTipRes) {
        super.showEmptyView(type, emptyTipRes, errorTipRes);
        // Keeps the header visible over an empty list so the sort type can still be changed.
        suspensionLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showFragmentToUser() {
        super.showFragmentToUser();
        if (tabLayout != null) {
            // Selects tab 0 again on each show, since tapping tab 1 leaves it selected after
            // handing off to the hotline tab. Reselecting tab 0 reaches onTabReselected, which
            // ignores position 0.
            tabLayout.getTabLayout().selectTab(tabLayout.getTabLayout().getTabAt(0));
        }
    }

    @Override
    public void updateListViewData(List list) {
        // An empty or null list shows the empty state, and the list is still passed to the base
        // method afterwards.
        if (list == null || list.isEmpty()) {
            showEmptyView(R.mipmap.ic_no_data, R.string.search_empty_tip_1, R.string.search_empty_tip_2);
        }
        super.updateListViewData(list);
    }

    @Override
    public void updateMenuView(List<ExpertMenuEntity> menuEntities) {

    }

    @Override
    public void initContentView(View view) {
        LogUtils.logError(tag, "initChildView");
        // The icon font from assets draws both the fire glyph and the open button arrows.
        Typeface iconFontType = Typeface.createFromAsset(mContext.getAssets(), App.getInstance().getString(R.string
                .icon_font_path));
        headerView = LayoutInflater.from(mContext).inflate(R.layout.expert_header_layout, null);
        actionbar = (CustomActionbar) headerView.findViewById(R.id.actionbar_expert);
        View actionbarCenterView = LayoutInflater.from(mContext).inflate(R.layout
                .include_actionbar_contain_consult, null);
        tabLayout = (EnhanceTabLayout) actionbarCenterView.findViewById(R.id.t_consult);
        TextView fireTextView = (TextView) actionbarCenterView.findViewById(R.id.iv_fire);
        fireTextView.setTypeface(iconFontType);
        actionbarCenterView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        actionbar.updateActionbar(ActionBarType.ACTIONBAR_TYPE_OF_CENTER_VIEW_RIGHT_PIC, actionbarCenterView, "",
                "", "", R.string.icons_font_search, 0, 0);
        actionbar.getIvActionbarRight().setOnClickListener(this);
        tabLayout.setHorizontalFadingEdgeEnabled(false);
        for (int i = 0; i < tabTitles.length; i++) {
            tabLayout.addTab(tabTitles[i]);
        }
        // Tab 1 hands off to MainActivity's hotline tab both when first selected and when tapped
        // again. Nothing happens if no MainActivity is on the stack.
        tabLayout.getTabLayout().addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 1 && ActivityStack.findActivity(MainActivity.class) != null) {
                    ((MainActivity) ActivityStack.findActivity(MainActivity.class)).showHotlineTab();
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if (tab.getPosition() == 1 && ActivityStack.findActivity(MainActivity.class) != null) {
                    ((MainActivity) ActivityStack.findActivity(MainActivity.class)).showHotlineTab();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

        });
        sortRecyclerView = (RecyclerView) headerView.findViewById(R.id.rv_sort_type);
        openButton = (TextView) headerView.findViewById(R.id.bt_open);
        openButton.setTypeface(iconFontType);
        openButton.setOnClickListener(this);
        List<SortTypeEntity> list = getBasicSortTypes();
        sortAdapter = new SortTypeAdapter(mContext, list);
        // Four columns, so the basic list fills exactly one row.
        sortRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        sortRecyclerView.setAdapter(sortAdapter);
        // Preselects the first basic type, code 0, so getCurrentPage has a selection from the
        // start.
        sortAdapter.setSelectedEntity(list.get(0));
        sortAdapter.setOnItemClickListener(new BaseCommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Skips stale positions. Example: the grid collapses from 12 to 4 entries, then a
                // click at position 8 arrives and is dropped here.
                if (position >= sortAdapter.getDataList().size())
                    return;
                if (sortAdapter.getDataList().isEmpty())
                    return;
                SortTypeEntity entity = sortAdapter.getDataList().get(position);
                if (entity == null)
                    return;
                sortAdapter.setSelectedEntity(entity);
                getFirstData();
            }
        });
        RelativeLayout.LayoutParams headerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        headerView.setLayoutParams(headerParams);
        // The header floats over the list instead of scrolling in it, so addHeaderSpacer below
        // reserves its height as the first adapter row.
        setSuspensionView(headerView);
        // Starts with no data. It is assigned before initRecyclerView and before the posted spacer
        // runnable, which calls adapter.
        adapter = new ExpertAdapter(mContext, null);
        initRecyclerView(view);
        setResumeRefresh(false);
        addHeaderSpacer();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Holds the last scroll state, because onScrolled is not told whether the motion is a
            // drag or a fling.
            int scrollState;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                scrollState = newState;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LogUtils.logError(tag, "dy:" + dy);
                // Only finger drags toggle the header:
                // scrolling down hides it and scrolling up shows it, while flings and settling
                // leave it as is.
                if (scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (dy > 0) {
                        hideFloatView();
                    } else {
                        showFloatView();
                    }
                }
            }
        });
    }

    @Override
    public void onChildItemClick(View view, int position) {
        // Collects the expert id of every loaded row in adapter order and passes position on
        // unchanged, so position picks the starting entry of the detail view. Each row is cast to
        // BaseExpertFriendEntity.
        ArrayList<ExpertInfo> experts = new ArrayList<>();
        for (int i = 0; i < adapter.getDataList().size(); i++) {
            experts.add(new ExpertInfo(((BaseExpertFriendEntity) adapter.getDataList().get(i)).getExpertId()));
        }
        ExpertDetailListActivity.Launcher.start(position, experts, false);
    }
}
