/*
 * Shows a scrolling list of listeners under a floating header that holds an action bar with
 * expert/listener tabs, a search icon and a short list of listener records. initContentView builds
 * the header, hands it to the base class as the suspension view, creates the ListenerAdapter and
 * then adds an empty header row as tall as the measured header, so the first list item is not
 * covered. ListenerListPresenter feeds the list and the record rows through updateRecordList.
 * MakeCallBackPresenter, registered first among the other presenters, takes the call-back requests
 * made in CallSelectDialog. While the user drags, moving toward later items hides the floating
 * header and any other drag shows it again; dialogs are built lazily and dropped when the fragment
 * is hidden.
 */
package com.peltavan.android.full.user.consultation.ui.fragment;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.consultation.entity.ExpertMenuEntity;
import com.peltavan.android.full.user.consultation.entity.ListenerRecordEntity;
import com.peltavan.android.full.user.consultation.interfaces.ListenerListContract;
import com.peltavan.android.full.user.consultation.presenter.ListenerListPresenter;
import com.peltavan.android.full.user.consultation.ui.activity.ExpertDetailListActivity;
import com.peltavan.android.full.user.consultation.ui.activity.ListenerDetailListActivity;
import com.peltavan.android.full.user.consultation.ui.activity.SearchListenerListActivity;
import com.peltavan.android.full.user.consultation.ui.adapter.ListenerAdapter;
import com.peltavan.android.full.user.consultation.ui.adapter.ListenerRecordAdapter;
import com.peltavan.android.full.user.main.db.UserDataBaseManagerAbstract;
import com.peltavan.android.full.user.main.entity.ListenerEntity;
import com.peltavan.android.full.user.main.entity.UserEntity;
import com.peltavan.android.full.user.main.ui.activity.LoginFirstActivity;
import com.peltavan.android.full.user.main.ui.activity.MainActivity;
import com.peltavan.android.full.user.mine.entity.BaseExpertFriendEntity;
import com.peltavan.android.full.user.mine.entity.BaseFriendEntity;
import com.peltavan.android.full.user.mine.ui.activity.EvaluateActivity;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.base.BaseWithListViewFragment;
import com.peltavan.android.full.user.publics.interfaces.MakeCallBackContract;
import com.peltavan.android.full.user.publics.presenter.MakeCallBackPresenter;
import com.peltavan.android.full.user.publics.ui.view.CallSelectDialog;
import com.peltavan.android.full.user.publics.ui.view.CustomActionbar;
import com.peltavan.android.full.user.publics.ui.view.CustomLinearLayoutManager;
import com.peltavan.android.full.user.publics.ui.view.DialogConfirm;
import com.peltavan.android.full.user.publics.ui.view.EnhanceTabLayout;
import com.peltavan.android.full.user.publics.util.LogUtils;
import com.peltavan.android.full.user.publics.util.RomUtil;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionBarType;
import unnamed.ActivityStack;
import unnamed.DensityUtil;
import unnamed.ExpertInfo;
import unnamed.LoginSession;
import unnamed.PrefsCache;
import unnamed.StringHelper;

/**
 * Acts as the view for both presenters and as the button listener for both adapters, so call
 * clicks from listener rows and evaluation clicks from record rows both arrive here.
 */
public class ListenerFragment extends BaseWithListViewFragment<ListenerListPresenter> implements ListenerListContract.View, ListenerAdapter.OnBtClickListener, ListenerRecordAdapter.OnBtClickListener, MakeCallBackContract.View {
    private static final String TAG = ListenerFragment.class.getName();
    /**
     * The one-time tips dialog; built on first use and set back to null by dismissDialog.
     */
    private DialogConfirm confirmDialog;
    /**
     * Reused across calls to showCallDialog until dismissDialog clears it, so its click listener
     * is attached only once per instance.
     */
    private CallSelectDialog callSelectDialog;
    private CustomActionbar actionbar;

    /**
     * Inflated header handed to setSuspensionView; its measured height sets the size of the
     * placeholder row in the main list.
     */
    private View headerView;
    private EnhanceTabLayout tabLayout;
    private RecyclerView recordRecyclerView;

    /**
     * Holds one title (listener only) or two (expert, listener); in both cases the listener tab is
     * the last entry, which showFragmentToUser relies on.
     */
    private String[] tabTitles;
    /**
     * Starts with no data and is filled by updateRecordList.
     */
    private ListenerRecordAdapter recordAdapter;

    /**
     * suspensionLayout comes from the base class and is null-checked because scroll events can
     * arrive before it exists.
     */
    private void showRecordLayout() {
        if (suspensionLayout != null) {
            suspensionLayout.setVisibility(View.VISIBLE);
        }
    }

    private void hideRecordLayout() {
        if (suspensionLayout != null) {
            suspensionLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateMenuView(List<ExpertMenuEntity> menuEntities) {
        //不需要实现
    }

    @Override
    public void onCallClick(View view, ListenerEntity listenerEntity) {
        showCallDialog(listenerEntity);
    }

    @Override
    public void onEvaluationClick(View view, ListenerRecordEntity listenerRecordEntity) {
        EvaluateActivity.start(3, listenerRecordEntity.getId());
    }

    /**
     * Showing a dialog on a finishing activity can throw, so the method returns before touching
     * the dialog.
     */
    private void showCallDialog(ListenerEntity itemEntity) {
        if (mContext.isFinishing()) return;
        // The listener below reads the presenter at call time rather than capturing it, so one
        // listener serves every later show.
        if (callSelectDialog == null) {
            callSelectDialog = new CallSelectDialog(mContext);
            callSelectDialog.setOnDialogClickListener(new CallSelectDialog.OnDialogClickListener() {
                @Override
                public void onCallBack(String id, String mobile, String type) {
                    // A logged-out user is sent to login and no call-back request is made.
                    if (!LoginSession.getInstance().isLoggedIn()) {
                        LoginFirstActivity.LoginRedirect.redirectToLogin();
                        return;
                    }
                    if (TextUtils.isEmpty(mobile)) {
                        showMsg(R.string.call_back_mobile_empty);
                        return;
                    }
                    // Relies on initPresenter having added MakeCallBackPresenter as the first
                    // other presenter; the cast would fail if another presenter took index 0.
                    MakeCallBackPresenter presenter = (MakeCallBackPresenter) mOtherPresenter.get(0);
                    if (presenter != null) {
                        presenter.submitCallBack(id, mobile, type);
                    }
                }

                @Override
                public void onMobileConfirm(String mobile) {
                    MakeCallBackPresenter presenter = (MakeCallBackPresenter) mOtherPresenter.get(0);
                    if (presenter != null) {
                        presenter.updateAnswerTel(mobile);
                    }
                }
            });
        }
        // Checked after the dialog is built, so a null entity still creates the dialog but shows
        // nothing.
        if (itemEntity == null) return;

        callSelectDialog.show();
        // The dialog is shown first and then filled with the expert id, nickname and face URL in
        // its call-back-only mode.
        callSelectDialog.showCallBackOnlyDialog(itemEntity.getExpertId(), itemEntity.getNickname(), itemEntity.getFaceUrl());
    }


    /**
     * Built once and reused; its single button has an empty handler, so the button only closes the
     * dialog.
     */
    private void showTipsDialog() {
        if (confirmDialog == null) {
            //提示框
            DialogConfirm.Builder confirmBuilder = new DialogConfirm.Builder(mContext);
            confirmBuilder.setMessage(getString(R.string.listener_dialog_tips));
            confirmBuilder.setButtonText(getString(R.string.dialog_got_it_bt));
            confirmBuilder.setMessageGravity(3);
            confirmBuilder.setOnOneBtClickListener(new DialogConfirm.OnOneBtClickListener() {
                @Override
                public void onBtOkClick(View v) {

                }
            });
            confirmDialog = confirmBuilder.create();
        }
        confirmDialog.show();
    }
    /**
     * 由于列表添加了头部局，会被头视图会被悬浮布局遮挡，添加占位占位高度与悬浮布局
     */
    private void addHeaderPlaceholder() {
        if (recyclerView == null) return;
        // Posting defers reading the header height until the view hierarchy has been laid out;
        // read too early, the placeholder could get a height of 0.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                final int height = headerView.getHeight();
                LogUtils.logError(TAG, "height:" + height);
                View view = new View(mContext);
                // Clearing first keeps repeated calls from stacking placeholders; for a header 300
                // px tall, row 0 becomes one empty 300 px view.
                adapter.clearHeaderView();
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
                adapter.addHeaderView(view);
                // Refreshes row 0, which is now the placeholder, so the new height is applied.
                adapter.notifyItemChanged(0);
            }
        });
    }

    /**
     * 关闭弹窗
     */
    private void dismissDialog() {
        // Both references are nulled after cancelling, so the next showCallDialog or
        // showTipsDialog builds a fresh dialog.
        if (callSelectDialog != null) {
            if (callSelectDialog.isShowing()) {
                callSelectDialog.cancel();
            }
            callSelectDialog = null;
        }

        if (confirmDialog != null) {
            if (confirmDialog.isShowing()) {
                confirmDialog.cancel();
            }
            confirmDialog = null;
        }
    }

    /**
     * 用户隐藏
     */
    @Override
    public void hiddenFragmentToUser() {
        super.hiddenFragmentToUser();
        // Closing dialogs here keeps them from staying on screen over whatever page the user moves
        // to.
        dismissDialog();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onChildItemClick(View view, int position) {
        // A null row is ignored; otherwise the expert id decides which detail screen opens.
        final ListenerEntity itemEntity = (ListenerEntity) adapter.getDataList().get(position);
        if (itemEntity == null) return;
        // The numeric check short-circuits, so parseLong only sees ids StringHelper accepts; an id
        // of "2500" opens the expert detail with just that one expert, while "150000" or a
        // non-numeric id falls through to the listener detail.
        if (StringHelper.isNumeric(itemEntity.getExpertId()) &&
                Long.parseLong(itemEntity.getExpertId()) < 100000) {
            // id 小于 10W 的为情感专家, 进入情感专家详情页面
            ArrayList<ExpertInfo> friendList = new ArrayList<>();
            friendList.add(new ExpertInfo(itemEntity.getExpertId()));
            ExpertDetailListActivity.Launcher.start(0, friendList, false);
            return;
        }
        ArrayList<BaseFriendEntity> baseFriends = new ArrayList<>();
        // Every row is copied in adapter order, so the clicked position indexes the same listener
        // in the list passed to the detail screen.
        for (int i = 0; i < adapter.getDataList().size(); i++) {
            ListenerEntity entity = (ListenerEntity) adapter.getDataList().get(i);
            baseFriends.add(new BaseFriendEntity(entity.getExpertId()));
        }
        ListenerDetailListActivity.Launcher.start(position, baseFriends);
    }


    @Override
    public int getCurrentPage() {
        return 0;
    }

    @Override
    public void initPresenter() {
        // Order matters: MakeCallBackPresenter must be the first other presenter, because the call
        // dialog callbacks read it with get(0).
        mPresenter = new ListenerListPresenter(mContext, this);
        addOtherPresenter(new MakeCallBackPresenter(mContext, this));
    }

    @Override
    public void showEmptyView(int emptyIconRes, int emptyTextRes, int emptyContentTextRes) {
        // The floating header stays visible even when the list is empty, so the tabs and search
        // icon remain reachable.
        super.showEmptyView(emptyIconRes, emptyTextRes, emptyContentTextRes);
        if (suspensionLayout != null) {
            suspensionLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void showFragmentToUser() {
        super.showFragmentToUser();
        LogUtils.logError(TAG, "showFragmentToUser");
        if (tabLayout != null) {
            // Re-selects the listener tab, which is always the last one, each time the fragment is
            // shown.
            tabLayout.getTabLayout().selectTab(tabLayout.getTabLayout().getTabAt(tabTitles.length - 1));
        }
        // The flag is cleared before the dialog opens, so the tips appear once; setUserVisibleHint
        // runs the same check, and whichever path runs first shows them.
        if (PrefsCache.getInstance().isShowListenerTips() && mContext != null) {
            PrefsCache.getInstance().setShowListenerTips(false);
            showTipsDialog();
        }
    }

    @Override
    public void initContentView(View parentView) {
        LogUtils.logError(TAG, "initChildView");

        // Loads the icon font from the asset path held in a string resource, so the fire TextView
        // renders its glyph.
        Typeface iconfont = Typeface.createFromAsset(mContext.getAssets(), App.getInstance().getString(R.string.icon_font_path));
        // Inflated without a parent, so the header gets explicit layout params further down.
        headerView = LayoutInflater.from(mContext).inflate(R.layout.listener_header_layout, null);
        actionbar = (CustomActionbar) headerView.findViewById(R.id.actionbar_listener);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.include_actionbar_contain_consult, null);
        tabLayout = (EnhanceTabLayout) contentView.findViewById(R.id.t_consult);
        TextView fire = (TextView) contentView.findViewById(R.id.iv_fire);
        fire.setTypeface(iconfont);
        contentView.setLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The tab container becomes the action bar's centre view and the right slot shows the
        // search icon; its clicks are routed to onClick.
        actionbar.updateActionbar(ActionBarType.ACTIONBAR_TYPE_OF_CENTER_VIEW_RIGHT_PIC, contentView, "",
                "", "", R.string.icons_font_search, 0, 0);
        actionbar.getIvActionbarRight().setOnClickListener(this);

        tabLayout.setHorizontalFadingEdgeEnabled(false);
        // Stays 0 when no user record is found, which counts as no balance in the check below.
        float localMoney = 0;
        UserEntity userEntity = UserDataBaseManagerAbstract.getInstance().findById(LoginSession.getInstance().getUserId());
        if (userEntity != null) {
            localMoney = userEntity.getMoneyValue();
        }

        // Only the listener tab is shown when all three hold: EMUI, expert tab status "0" and a
        // balance of 0 or less. For example EMUI, status "0" and balance 0 gives one tab, while a
        // balance of 5.0 gives both.
        if (RomUtil.isEmui()
                && "0".equals(PrefsCache.getInstance().getExpertTabStatus())
                && localMoney <= 0) {
            tabTitles = new String[]{App.getInstance().getString(R.string.consultation_listener)};
        } else {
            tabTitles = new String[]{App.getInstance().getString(R.string.consultation_expert),
                    App.getInstance().getString(R.string.consultation_listener)};
        }
        for (int i = 0; i < tabTitles.length; i++) {
            tabLayout.addTab(tabTitles[i]);
        }
        tabLayout.getTabLayout().addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // With a single tab, position 0 is the listener tab itself, so nothing may switch
                // away.
                if (tabTitles.length == 1) return;
                // Picking the expert tab asks MainActivity, if it is in the activity stack, to
                // show the consultation tab; picking the listener tab needs no action here.
                if (tab.getPosition() == 0 && ActivityStack.findActivity(MainActivity.class) != null) {
                    ((MainActivity) ActivityStack.findActivity(MainActivity.class)).showConsultationTab();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting the expert tab behaves the same as selecting it.
                if (tabTitles.length == 1) return;
                if (tab.getPosition() == 0 && ActivityStack.findActivity(MainActivity.class) != null) {
                    ((MainActivity) ActivityStack.findActivity(MainActivity.class)).showConsultationTab();
                }
            }
        });

        recordRecyclerView = (RecyclerView) headerView.findViewById(R.id.rv_listener_record);
        recordAdapter = new ListenerRecordAdapter(mContext, null);
        CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(mContext);
        // The record list sits inside the floating header; scrolling is left to the outer list.
        layoutManager.canScroll = false;
        recordRecyclerView.setLayoutManager(layoutManager);
        recordRecyclerView.setAdapter(recordAdapter);
        recordAdapter.setOnBtClickListener(this);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        headerView.setLayoutParams(params);
        setSuspensionView(headerView);
        // The adapter is assigned before initRecyclerView, and addHeaderPlaceholder runs after it
        // because it returns early while recyclerView is null.
        adapter = new ListenerAdapter(mContext, null);
        ((ListenerAdapter) adapter).setOnBtClickListener(this);
        initRecyclerView(parentView);
        setResumeRefresh(false);
        addHeaderPlaceholder();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Keeps the latest scroll state so onScrolled can act only on finger drags, not on
            // flings or programmatic scrolls.
            int scrollState;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                scrollState = newState;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LogUtils.logError(TAG, "dy:" + dy);
                if (scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // While dragging, dy of +12 hides the header; dy of -5, or 0, shows it.
                    if (dy > 0) {
                        hideRecordLayout();
                    } else {
                        showRecordLayout();
                    }
                }

            }
        });
    }

    /**
     * 查询
     */
    @Override
    public void onClick(View v) {
        // Only the search icon is handled here; every other click goes to the base class.
        if (v.getId() == R.id.iv_actionbar_right) {
            SearchListenerListActivity.onStartActivity();
            return;
        }
        super.onClick(v);
    }

    @Override
    public String getSearchTitle() {
        return "all";
    }

    /**
     * 更新列表
     *
     * @param dbEntityList 列表
     */
    @Override
    public void updateRecordList(List<ListenerRecordEntity> dbEntityList) {
        // Returns early when called before initContentView has created the record list.
        if (recordRecyclerView == null) return;
        if (recordAdapter != null) {
            recordAdapter.update(dbEntityList);
        }
        // 设置底部记录和RecyclerView的间隔
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A null or empty list gives no bottom margin; one or more records gives 40 dp of space
        // between the records and the list below.
        if (dbEntityList != null && dbEntityList.size() > 0) {
            params.bottomMargin = DensityUtil.dp2px(mContext, 40);
        } else {
            params.bottomMargin = DensityUtil.dp2px(mContext, 0);
        }
        // New LinearLayout params replace the old ones on each call, so the margin never adds up
        // across updates.
        recordRecyclerView.setLayoutParams(params);
    }

    @Override
    public void getFirstData() {
        super.getFirstData();
        // The extra steps run only when both static indices in MainActivity equal 1; otherwise
        // only the base load runs.
        if (MainActivity.currentTabIndex == 1 && MainActivity.consultationPageIndex == 1) {
            if (suspensionLayout != null) {
                suspensionLayout.setVisibility(View.VISIBLE);
            }
            if (mPresenter != null) {
                mPresenter.loadRecordsIfLoggedIn();
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            if (recyclerView != null) {
                if (getActivity() != null) {
                    // Assumes the host activity is MainActivity; its runnable is posted so it runs
                    // after the list's pending layout.
                    recyclerView.post(((MainActivity) getActivity()).getConsultListRunnable());
                }
            }
        }
    }

    public void scrollToTop() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    public void refreshData() {
        // Reloads through the same path as the first load, including the MainActivity index check.
        getFirstData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.logError(TAG, "onDestroy");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtils.logError(TAG, "setUserVisibleHint:" + isVisibleToUser);
        // Same one-time tips check as in showFragmentToUser, run when the fragment becomes
        // visible.
        if (isVisibleToUser && PrefsCache.getInstance().isShowListenerTips() && mContext != null) {
            PrefsCache.getInstance().setShowListenerTips(false);
            showTipsDialog();
        }
    }

    @Override
    public void requestDataOnShowFragment() {
        super.requestDataOnShowFragment();
        LogUtils.logError(TAG, "requestDataOnShowFragment");
        if (adapter != null) {
            // Rebinds every row each time the fragment is shown.
            adapter.notifyDataSetChanged();
        }
    }
}
