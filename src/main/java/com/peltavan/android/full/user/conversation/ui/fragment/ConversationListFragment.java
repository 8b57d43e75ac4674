/*
 * Shows the instant-messaging conversation list inside a pull-to-refresh layout, sending taps to a
 * chat screen and long presses to a pin/delete popup menu. Conversations with ids "1000", "100" or
 * "10" open a chat directly, and other taps ask the presenter for the conversation's friend
 * record. onFriendLoaded, the contract callback that takes such a record, runs login, block-list
 * and account checks before opening a one-to-one chat. initView must run first: getFirstData and
 * updateNetworkStatus do nothing while their views are still null. Login state from
 * DataUserPreferences decides whether the empty view is shown.
 */
package com.peltavan.android.full.user.conversation.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.conversation.interfaces.ConversationListContract;
import com.peltavan.android.full.user.conversation.presenter.ConversationListPresenter;
import com.peltavan.android.full.user.conversation.ui.activity.ConversationActivity;
import com.peltavan.android.full.user.main.db.DataUserPreferences;
import com.peltavan.android.full.user.main.db.UserBlackDataBaseManagerAbstract;
import com.peltavan.android.full.user.main.db.UserDataBaseManagerAbstract;
import com.peltavan.android.full.user.main.entity.UserEntity;
import com.peltavan.android.full.user.main.ui.activity.LoginFirstActivity;
import com.peltavan.android.full.user.mine.entity.BaseExpertFriendEntity;
import com.peltavan.android.full.user.publics.base.BaseFragment;
import com.peltavan.android.full.user.publics.util.LogUtils;
import com.peltavan.android.full.user.publics.util.ToastUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tim.uikit.component.action.PopActionClickListener;
import com.tencent.qcloud.tim.uikit.component.action.PopDialogAdapter;
import com.tencent.qcloud.tim.uikit.component.action.PopMenuAction;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.utils.PopWindowUtil;

import java.util.ArrayList;
import java.util.List;

import unnamed.NetworkUtils;

/**
 * 会话列表Fragment
 **/
public class ConversationListFragment
        extends BaseFragment<ConversationListPresenter>
        implements ConversationListContract.View, OnRefreshLoadMoreListener {

    /**
     * Log tag used by onDestroy and requestDataOnShowFragment.
     */
    private static final String TAG = ConversationListFragment.class.getName();


    /**
     * 刷新组件
     */
    protected RefreshLayout refreshLayout;
    /**
     * 消息视图
     */
    private ConversationLayout conversationLayout;
    // 长按会话
    private List<PopMenuAction> menuActions = new ArrayList<>();
    /**
     * A new adapter is created every time the menu is shown.
     */
    private PopDialogAdapter popDialogAdapter;
    private ListView conversationListView;
    /**
     * Holds the popup shown most recently; the item click and the timed dismissal both act on
     * whatever this field refers to when they run.
     */
    private PopupWindow popupWindow;

    /**
     * Network status bar, made visible by updateNetworkStatus only when the network is down.
     */
    private LinearLayout statusBarLayout;
    private ImageView statusBarImage;
    private TextView statusBarText;

    /**
     * 长按会话点击
     */
    private void showItemLongClickMenu(View view, int potition, ConversationInfo conversationInfo) {
        // Anchors the menu at the row's left edge and its vertical middle, in coordinates relative
        // to the row's parent: a row at y=300 with height 120 gives y=360.
        showPopMenu(potition, conversationInfo, view.getX(), view.getY() + view.getHeight() / 2);
    }

    /**
     * 初始化会话菜单
     */
    private void initMenuActions() {
        // Actions are built in a fixed order, pin then delete; showPopMenu maps the tapped row to
        // the same index in menuActions, so this order is the order shown.
        List<PopMenuAction> conversationPopActions = new ArrayList<>();
        PopMenuAction action = new PopMenuAction();
        action.setActionName(getResources().getString(R.string.chat_top));
        action.setActionClickListener(new PopActionClickListener() {
            @Override
            public void onActionClick(int position, Object data) {
                // position and data are the values captured from the long press that opened the
                // menu.
                conversationLayout.setConversationTop(position, (ConversationInfo) data);
            }
        });
        conversationPopActions.add(action);

        action = new PopMenuAction();
        action.setActionClickListener(new PopActionClickListener() {
            @Override
            public void onActionClick(int position, Object data) {
                conversationLayout.deleteConversation(position, (ConversationInfo) data);
            }
        });
        action.setActionName(getResources().getString(R.string.chat_delete));
        conversationPopActions.add(action);

        // Clearing before adding keeps a second initView call from doubling the entries.
        menuActions.clear();
        menuActions.addAll(conversationPopActions);
    }

    /**
     * 显示会话弹出菜单
     *
     * @param position
     * @param conversationInfo
     * @param x
     * @param y
     */
    private void showPopMenu(final int position, final ConversationInfo conversationInfo, float x, float y) {
        // With no actions there is nothing to show, so no popup is created.
        if (null == menuActions || (menuActions != null && menuActions.size() == 0)) {
            return;
        }
        View pop = LayoutInflater.from(getActivity()).inflate(R.layout.pop_menu_layout, null);
        // The popup layout is inflated anew on each call, so this list view belongs to the newest
        // popup.
        conversationListView = pop.findViewById(R.id.pop_menu_list);
        conversationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int row, long id) {
                // The row index equals the index in menuActions because the adapter is fed this
                // same list.
                PopMenuAction action = menuActions.get(row);
                if (action.getActionClickListener() != null) {
                    action.getActionClickListener().onActionClick(position, conversationInfo);
                }
                popupWindow.dismiss();
            }
        });
        // The pin action's label is switched by comparing its current text with the two resource
        // strings: a pinned conversation shows quit_chat_top and an unpinned one shows chat_top.
        // The actions are shared, so the label stays as set until the next show.
        for (int i = 0; i < menuActions.size(); i++) {
            PopMenuAction action = menuActions.get(i);
            if (conversationInfo.isTop()) {
                if (action.getActionName().equals(getResources().getString(R.string.chat_top))) {
                    action.setActionName(getResources().getString(R.string.quit_chat_top));
                }
            } else {
                if (action.getActionName().equals(getResources().getString(R.string.quit_chat_top))) {
                    action.setActionName(getResources().getString(R.string.chat_top));
                }
            }
        }

        popDialogAdapter = new PopDialogAdapter();
        conversationListView.setAdapter(popDialogAdapter);
        popDialogAdapter.setDataSource(menuActions);
        // Float coordinates are truncated to int and placed relative to mRootView.
        popupWindow = PopWindowUtil.popupWindow(pop, mRootView, (int) x, (int) y);
        // 自动消失
        mRootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                popupWindow.dismiss();
            }
        }, 10000);
    }

    @Override
    protected void baseInit(View rootView) {
        initView(rootView);
    }

    @Override
    protected View getChildView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.conversation_list_fragment, container, false);
    }

    @Override
    public void getFirstData() {
        super.getFirstData();
        // The layout is null until initView runs. onRefresh also reaches this method.
        if (conversationLayout != null) {
            conversationLayout.loadConversation();
        }
    }

    @Override
    public void initPresenter() {
        mPresenter = new ConversationListPresenter(mContext, this);
    }

    /**
     * 初始化视图
     *
     * @param view
     */
    public void initView(View view) {
        /**
         * 刷新组件
         */
        refreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        // 会话组件
        conversationLayout = view.findViewById(R.id.conversation_layout);
        statusBarLayout = view.findViewById(R.id.ll_status_bar);
        statusBarImage = view.findViewById(R.id.iv_status_bar);
        statusBarText = view.findViewById(R.id.iv_status_bar_text);
        // 会话列表
        conversationLayout.initDefault();
        // 会话列表点击
        conversationLayout.getConversationList().setOnItemClickListener(new ConversationListLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, ConversationInfo messageInfo) {
                // The login check runs before either branch, so a logged-out user is sent to login
                // for every row.
                if (!DataUserPreferences.getInstance().isLogin()) {
                    LoginFirstActivity.LoginRedirect.redirectToLogin();
                    return;
                }

                // Ids "1000", "100" and "10" open a chat at once, typed as group or one-to-one
                // from isGroup. Any other id goes through startConversation to the presenter; for
                // example "10" opens directly, while "101" goes to the presenter.
                if (!"1000".equals(messageInfo.getId())
                        && !"100".equals(messageInfo.getId())
                        && !"10".equals(messageInfo.getId())) {

                    startConversation(messageInfo.getId());
                } else {
                    ChatInfo info = new ChatInfo();
                    info.setType(messageInfo.isGroup() ? V2TIMConversation.V2TIM_GROUP : V2TIMConversation.V2TIM_C2C);
                    info.setId(messageInfo.getId());
                    info.setChatName(messageInfo.getTitle());
                    ConversationActivity.onStartActivity(info);
                }
            }
        });
        // 会话列表长按
        conversationLayout.getConversationList().setOnItemLongClickListener(new ConversationListLayout.OnItemLongClickListener() {
            @Override
            public void OnItemLongClick(View view, int position, ConversationInfo messageInfo) {
                // Long press is ignored only for "1000" and "100"; id "10" still gets the menu.
                if ("1000".equals(messageInfo.getId())
                        || "100".equals(messageInfo.getId())
                ) {
                    return;
                }
                showItemLongClickMenu(view, position, messageInfo);
            }
        });
        // Must follow conversationLayout.initDefault only in that both belong to view setup; the
        // menu is needed before any long press.
        initMenuActions();

        refreshLayout.setOnRefreshLoadMoreListener(this);
        // Load-more is off, which matches the empty onLoadMore.
        refreshLayout.setEnableLoadMore(false);
        setRefreshHeader(refreshLayout);
        setRefreshFooter(refreshLayout);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.logError(TAG, "onDestroy");
    }

    @Override
    public void onFriendLoaded(BaseExpertFriendEntity expertFriendEntity) {
        // The checks run in this order: login, null record, block list, account limits. The first
        // one that fails stops the chat from opening.
        if (!DataUserPreferences.getInstance().isLogin()) {
            LoginFirstActivity.LoginRedirect.redirectToLogin();
            return;
        }
        if (expertFriendEntity == null) {
            return;
        }
        // 检测是否被拉黑
        if (!TextUtils.isEmpty(expertFriendEntity.getExpertId())) {
            if (UserBlackDataBaseManagerAbstract.getInstance()
                    .existsByUserId(expertFriendEntity.getExpertId())) {
                ToastUtil.showShortRes(R.string.conversation_black_toast_2);
                return;
            }
        }

        UserEntity userEntity = UserDataBaseManagerAbstract.getInstance()
                .findById(DataUserPreferences.getInstance().getCurrentUserId());
        // Account limits apply only when the current user is found locally and the record's type
        // is not 2.
        if (userEntity != null && 2 != expertFriendEntity.getType()) {
            // The score is blackListCount minus zanCount, and the stricter case is tested first.
            // For example, 12 and 1 give 11, and money 150 shows send_msg_error_toast_2. The same
            // score with money 250 passes both checks, since 250 is not below 20. A score of 6
            // with money 10 shows send_msg_error_toast_1.
            if (userEntity.getBlackListCount() - userEntity.getZanCount() >= 10
                    && userEntity.getMoneyValue() < 200) {
                ToastUtil.showShortRes(R.string.send_msg_error_toast_2);
                return;
            }
            if (userEntity.getBlackListCount() - userEntity.getZanCount() >= 5
                    && userEntity.getMoneyValue() < 20) {
                ToastUtil.showShortRes(R.string.send_msg_error_toast_1);
                return;
            }
        }
        // The chat always opens as one-to-one, with the expert id as target and the nickname as
        // title.
        ChatInfo info = new ChatInfo();
        info.setType(V2TIMConversation.V2TIM_C2C);
        info.setId(expertFriendEntity.getExpertId());
        info.setChatName(expertFriendEntity.getNickname());
        ConversationActivity.onStartActivity(info);
    }

    @Override
    public void requestDataOnShowFragment() {
        super.requestDataOnShowFragment();
        LogUtils.logError(TAG, "requestDataOnShowFragment");
        // Logged out shows the empty placeholder; logged in hides the status view if it is
        // visible.
        if (!DataUserPreferences.getInstance().isLogin()) {
            showEmptyView(R.mipmap.ic_no_data, R.string.msg_empty_tip, R.string.empty);
        } else {
            if (mMultipleStatusView != null && mMultipleStatusView.getVisibility() == View.VISIBLE) {
                mMultipleStatusView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 更新网络状态
     *
     * @param isConnected
     */
    public void updateNetworkStatus(boolean isConnected) {
        // Returns while initView has not yet bound the status bar views.
        if (statusBarLayout == null) {
            return;
        }
        if (!DataUserPreferences.getInstance().isLogin()) {
            showEmptyView(R.mipmap.ic_no_data, R.string.msg_empty_tip, R.string.empty);
            statusBarLayout.setVisibility(View.GONE);
            return;
        }
        // A true flag hides the bar at once. A false flag is checked again with
        // NetworkUtils.isConnected before the offline notice is shown.
        if (isConnected) {
            statusBarLayout.setVisibility(View.GONE);
            return;
        }
        final boolean connect = NetworkUtils.isConnected();
        if (connect) {
            // 连接成功
            statusBarLayout.setVisibility(View.GONE);
        } else {
            // 连接失败
            statusBarLayout.setVisibility(View.VISIBLE);
            statusBarText.setText(R.string.rc_notice_network_unavailable);
        }
    }

    /**
     * =======================================================================
     * OnRefreshLoadMoreListener
     * =======================================================================
     **/

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Reloads and then ends the refresh animation at once, without waiting for the reload to
        // finish.
        getFirstData();
        if (this.refreshLayout != null && this.refreshLayout.getState() == RefreshState.Refreshing) {
            this.refreshLayout.finishRefresh(true);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

    }

    /**************************************************
     * 自定义方法
     *************************************************/

    public void startConversation(String shopId) {
        // The presenter is null until initPresenter runs, and then the tap does nothing.
        if (mPresenter != null) {
            mPresenter.requestConversationFriend(shopId);
        }
    }
}
