/*
 * Runs the profile tab of MainActivity. The tab holds two alternative layouts, one for regular
 * users and one for experts, and shows one of them based on login state and the user type kept in
 * DataPreferences. updateView is the hub: it copies the type from LoginSession, picks the layout,
 * and then either resets to a logged-out placeholder or loads the current user from the local
 * database and fills the chosen layout through bindUserInfo. The presenter is asked to refresh the
 * user, log out and save the WeChat openID, while this fragment reads local stores and starts
 * other screens. MainActivity's start-live button and live room float view are recomputed when the
 * tab becomes visible and cleared when it is hidden or paused, and floatViewShown carries the last
 * state into later binds. initView, reached through baseInit, must run before any binding because
 * it assigns every view field.
 */
package com.peltavan.android.full.user.mine.ui.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.article.ui.activity.ExpertArticleManagerListActivity;
import com.peltavan.android.full.user.live.db.DataLivePreferences;
import com.peltavan.android.full.user.live.service.LiveService;
import com.peltavan.android.full.user.live.ui.activity.LiveRoomAnchorActivity;
import com.peltavan.android.full.user.main.db.DataUserPreferences;
import com.peltavan.android.full.user.main.db.ListenerDataBaseManagerAbstract;
import com.peltavan.android.full.user.main.db.UserDataBaseManagerAbstract;
import com.peltavan.android.full.user.main.entity.ListenerEntity;
import com.peltavan.android.full.user.main.entity.UserEntity;
import com.peltavan.android.full.user.main.ui.activity.LoginActivity;
import com.peltavan.android.full.user.main.ui.activity.MainActivity;
import com.peltavan.android.full.user.mine.interfaces.MineContract;
import com.peltavan.android.full.user.mine.presenter.MineAbstractPresenter;
import com.peltavan.android.full.user.mine.ui.activity.EditInfoActivity;
import com.peltavan.android.full.user.mine.ui.activity.HelpNotesActivity;
import com.peltavan.android.full.user.mine.ui.activity.ListenerApplyActivity;
import com.peltavan.android.full.user.mine.ui.activity.ListenerSettingActivity;
import com.peltavan.android.full.user.mine.ui.activity.MyExpertFriendListActivity;
import com.peltavan.android.full.user.mine.ui.activity.MyFriendListActivity;
import com.peltavan.android.full.user.mine.ui.activity.MyMissionListActivity;
import com.peltavan.android.full.user.mine.ui.activity.MyOrderListActivity;
import com.peltavan.android.full.user.mine.ui.activity.MyQuestionListActivity;
import com.peltavan.android.full.user.mine.ui.activity.OwnExpertAuthActivity;
import com.peltavan.android.full.user.mine.ui.activity.OwnExpertFensListActivity;
import com.peltavan.android.full.user.mine.ui.activity.OwnExpertOrderListActivity;
import com.peltavan.android.full.user.mine.ui.activity.OwnExpertProductListActivity;
import com.peltavan.android.full.user.mine.ui.activity.RechargeActivity;
import com.peltavan.android.full.user.mine.ui.activity.SettingActivity;
import com.peltavan.android.full.user.mine.ui.activity.UserInfoEditActivity;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.base.BaseFragment;
import com.peltavan.android.full.user.publics.db.DataPreferences;
import unnamed.LoginSession;
import com.peltavan.android.full.user.publics.ui.activity.JsWebActivity;
import com.peltavan.android.full.user.publics.ui.activity.WebActivity;
import com.peltavan.android.full.user.publics.ui.view.CommonItemView;
import com.peltavan.android.full.user.publics.ui.view.DialogConfirm;
import com.makeramen.roundedimageview.RoundedImageView;
import unnamed.AppRouter;
import com.peltavan.android.full.user.publics.util.DataFormatUtil;
import com.peltavan.android.full.user.publics.util.Enum.ActionbarConstant;
import com.peltavan.android.full.user.publics.util.ImageLoaderUtils;
import com.peltavan.android.full.user.publics.util.LogUtils;
import com.peltavan.android.full.user.main.ui.activity.LoginFirstActivity;
import unnamed.ActivityNavigator;
import unnamed.ActivityStack;
import unnamed.CommonUtils;
import unnamed.DeepLinkData;
import unnamed.StringHelper;
import com.peltavan.android.full.user.shotvideo.ui.activity.ExpertShotVideoManagerListActivity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.qcloud.tim.live.utils.PermissionUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的 Fragment
 */

public class MineFragment extends BaseFragment<MineAbstractPresenter> implements MineContract.View, OnRefreshListener {
    /**
     * Tag passed to every LogUtils call in this fragment.
     */
    private final static String LOG_TAG = MineFragment.class.getName();
    /**
     * Last entity handed to bindUserInfo. Click handlers that open per-user pages check it for
     * null and send the user to login if nothing has been bound yet. updateView uses a local
     * variable of the same name, so this field changes only inside bindUserInfo.
     */
    private UserEntity userEntity;
    /**
     * Root of the regular-user layout. updateView makes exactly one of this and expertView
     * visible.
     */
    private View userView;
    /**
     * Root of the expert layout. It is shown only when the user is logged in and DataPreferences
     * reports the expert user type.
     */
    private View expertView;
    private RoundedImageView portraitImage;
    private TextView nameText;
    private ImageView vipImage;
    private TextView phoneText;
    private TextView positiveEnergyText;
    private TextView integralText;
    private TextView fansText;
    private TextView balanceText;
    private CommonItemView telItem;
    private CommonItemView listenApplyItem;
    private CommonItemView liveItem;
    private CommonItemView shotVideoItem;
    private Button logoutButton;
    /**
     * Logout confirmation dialog. It is built on first use and reused, and dismissDialog cancels
     * it and clears the reference.
     */
    private DialogConfirm logoutDialog;
    /**
     * Listener statistics block. bindUserInfo shows it only for regular users whose isQingSu is
     * true.
     */
    private RelativeLayout listenerLayout;
    private TextView rateText;
    private TextView incomeBalanceText;
    private TextView cumulativeHoursText;
    private TextView monthlySalesHoursText;
    private TextView minutesPerCapitaText;
    private TextView scoreText;
    private TextView servedPeopleText;
    private TextView comprehensiveWeightText;
    private TextView publicWelfareWeightText;
    private TextView unExamineText;
    private CommonItemView bindWxItem;
    /**
     * Pull-to-refresh container. It is disabled in the logged-out state and enabled again each
     * time a user is bound.
     */
    protected RefreshLayout refreshLayout;
    private RoundedImageView expertPortraitImage;
    private TextView expertNameText;
    private TextView expertIdText;
    private TextView expertPhoneText;
    private TextView expertBalanceText;
    private TextView expertAvgMoneyText;
    private TextView expertAvgHouseMoneyText;
    private TextView expertOrderWeightText;
    private TextView expertAnswerWeightText;
    private TextView expertMonthMoneyText;
    private TextView expertLongNumText;
    private TextView expertAddOrderText;
    private TextView addOrderHeightText;
    private TextView expertServiceNumText;
    private TextView expertRateText;
    private TextView expertAvgCoreText;
    private TextView expertCreditText;
    private TextView expertMediumNumText;
    private TextView expertBadNumText;
    private TextView expertGeAnBiText;
    private TextView expertXinJiaBiText;
    private TextView xinJiaBiHeightText;
    private TextView expertFansText;
    private TextView expertFreeAnswerText;

    /**
     * Link to expert authorization. It is visible only while the bound expert is not authorized.
     */
    private LinearLayout gotoAuthLayout;
    private TextView iconRightText;
    /**
     * Expert exit control, which is the same view as bt_expert_exit. updateExpertExitVisibility
     * hides it while the live room float view is shown.
     */
    private TextView expertExitText;
    private TextView expertWalletText;
    private ImageView expertImage;
    /**
     * Last value passed to updateExpertExitVisibility. bindUserInfo replays it so that rebinding
     * an expert does not bring the exit control back while the float view is up.
     */
    private boolean floatViewShown;

    /**
     * Receives the result of the WeChat authorization started in authorizeWechat. A successful
     * result with a non-empty openID is forwarded to the presenter; cancel shows a toast and
     * errors are only printed.
     */
    private class WxPlatformActionListener implements PlatformActionListener {

        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            // The openID comes from the platform's stored account data, not from the returned
            // profile map.
            String openID = platform.getDb().getUserId();
            // Each returned profile entry is logged. The nickname and avatar entries are cast to
            // String, so a value of another type under those keys would throw ClassCastException.
            for(Map.Entry<String, Object> entry : hashMap.entrySet()) {
                final Object key = entry.getKey();
                final Object value = entry.getValue();
                if("nickname".equals(key)) {
                    final String nickName = (String)value;

                } else if("headimgurl".equals(key)) {
                    final String headImgUrl = (String)value;
                }

                LogUtils.logInfo(LOG_TAG, key + "： " + value);
            }
            // Only a non-empty openID reaches the presenter. An empty or null one ends the
            // callback silently.
            if(TextUtils.isEmpty(openID)) {

            } else {
                LogUtils.logInfo(LOG_TAG, "openid" + openID);
                if(mPresenter != null) {
                    mPresenter.saveNote(openID);
                }
            }
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            // Prints the stack trace and nothing else; the user gets no message on failure.
            throwable.printStackTrace();

        }

        @Override
        public void onCancel(Platform platform, int i) {
            // Cancelling the WeChat authorization only shows the bind_cancel toast; no state
            // changes.
            showMsg(R.string.bind_cancel);
        }
    }

    /**
     * Puts the regular-user layout into its logged-out placeholder state. Refresh is turned off
     * because there is no user to reload. Counters show "0", the tel item text is cleared, and the
     * bind item stays visible so a tap can lead to login. The expert layout is not touched because
     * updateView hides it whenever the user is logged out.
     */
    private void resetLoggedOutView() {
        refreshLayout.setEnableRefresh(false);
        portraitImage.setImageResource(R.mipmap.default_user_icon);
        nameText.setText(R.string.login_bt_tx);
        phoneText.setVisibility(View.GONE);
        listenerLayout.setVisibility(View.GONE);
        vipImage.setVisibility(View.GONE);
        bindWxItem.setVisibility(View.VISIBLE);
        positiveEnergyText.setText("0");
        integralText.setText("0");
        fansText.setText("0");
        telItem.setRightText("");
        // Builds the default balance with the same StringHelper.applyTextAppearance call and
        // CurrentBalanceStyle that bindUserInfo uses for a real balance, so both states are styled
        // alike.
        balanceText.setText(StringHelper.applyTextAppearance(mContext, getString(R.string.current_balance_default), getString(R.string.current_balance_s), R.style.CurrentBalanceStyle));
        logoutButton.setVisibility(View.GONE);
    }

    /**
     * Decides MainActivity's start-live button and live room float view. The work stops early
     * unless this tab is current, a user is logged in and that user's record exists locally. The
     * start button is shown for isQingSu users and for the expert type. The float view is shown
     * only while the live preferences report an entered room as anchor and a LiveService instance
     * exists.
     */
    private void updateFloatView() {
        LogUtils.logInfo(LOG_TAG, "showFloatView");
        // With any other current tab index the method changes nothing, so onResume or
        // requestDataOnShowFragment calls leave the other tabs' buttons alone.
        if (MainActivity.currentTabIndex != 4) {
            return;
        }
        if(!DataUserPreferences.getInstance().isLogin()) {
            return;
        }
        // The user is read fresh from the database by the id stored in DataUserPreferences, not
        // taken from the userEntity field. This works even before any bind.
        UserEntity userEntity = UserDataBaseManagerAbstract.getInstance().findById(DataUserPreferences.getInstance().getCurrentUserId());
        if(userEntity == null) {
            return;
        }
        // isQingSu and the expert user type both qualify for the start-live button; everyone else
        // has it hidden.
        if (userEntity.isQingSu() || DataPreferences.getInstance().isExpertUserType()) {
            if(getActivity() != null) {
                ((MainActivity) getActivity()).showStartLiveButton(true);
            }
        } else {
            if(getActivity() != null) {
                ((MainActivity) getActivity()).showStartLiveButton(false);
            }
        }
        // 判断悬浮按钮是否要显示
        if(DataLivePreferences.getInstance().isEnterRoom() && DataLivePreferences.getInstance().isAnchor() && LiveService.getInstance() != null) {
            ((MainActivity) getActivity()).showLiveRoomFloatView(true);
            // Passing true hides the expert exit control and records that the float view is up.
            updateExpertExitVisibility(true);
        } else {
            ((MainActivity) getActivity()).showLiveRoomFloatView(false);
            // Passing false records that the float view is down and shows the exit control again
            // if the user is logged in.
            updateExpertExitVisibility(false);
        }
    }

    /**
     * Cancels the logout dialog if it is on screen and drops the reference, so the next
     * showLogoutDialog builds a new one. It is called from onDestroy.
     */
    private void dismissDialog() {
        if(logoutDialog != null) {
            if(logoutDialog.isShowing()) {
                logoutDialog.cancel();
            }
            // Cleared even when the dialog was not showing, so a destroyed fragment keeps no
            // dialog.
            logoutDialog = null;
        }
    }

    /**
     * Starts a WeChat authorization through ShareSDK with the hosting activity set as its
     * activity. Any account the platform has stored is removed before the listener is attached.
     * showUser(null) then issues the request, whose outcome arrives in WxPlatformActionListener. A
     * new listener instance is created on every call.
     */
    private void authorizeWechat() {
        Platform weChatPlatform = ShareSDK.getPlatform(Wechat.NAME);
        ShareSDK.setActivity(getActivity());
        ShareSDK.setEnableAuthTag(true);
        // removeAccount(true) clears the stored account first, so a request for the WeChat account
        // is made on every tap.
        weChatPlatform.removeAccount(true);
        weChatPlatform.setPlatformActionListener(new WxPlatformActionListener());
        weChatPlatform.isClientValid();
        weChatPlatform.isAuthValid();
        weChatPlatform.showUser(null);
    }

    /**
     * Shows the logout confirmation, building it only the first time. Only the OK button acts, by
     * calling logout(). The cancel callback has an empty body.
     */
    private void showLogoutDialog() {
        if(logoutDialog == null) {
            DialogConfirm.Builder builder = new DialogConfirm.Builder(mContext);
            builder.setMessage(getString(R.string.logout_dialog_tips));
            builder.setOnBtClickListener(new DialogConfirm.OnBtClickListener() {
                @Override
                public void onBtOkClick(View v) {
                    // Confirming runs the full logout: the live controls are hidden, any call is
                    // ended and the presenter is asked to log out.
                    logout();
                }

                @Override
                public void onBtCancelClick(View v) {

                }
            });
            logoutDialog = builder.create();
        }
        logoutDialog.show();
    }

    /**
     * Fills the layout that matches DataPreferences.isExpertUserType with the given user and
     * enables pull-to-refresh. The caller must pass a non-null entity; updateView does so only
     * after its null check. Fields not covered by a branch keep their previous text.
     */
    private void bindUserInfo(UserEntity userEntity) {
        refreshLayout.setEnableRefresh(true);
        this.userEntity = userEntity;
        // The expert branch fills only the expert widgets, and the else branch fills only the
        // regular-user widgets. bindWxItem and listenerLayout are updated only in the regular-user
        // branch.
        if (DataPreferences.getInstance().isExpertUserType()) {
            if (!TextUtils.isEmpty(userEntity.getFaceJpg())) {
                ImageLoaderUtils.displayImage(expertPortraitImage, userEntity.getFaceJpg());
            } else {
                expertPortraitImage.setImageResource(R.mipmap.default_user_icon);
            }
            expertNameText.setText(userEntity.getNickname());
            expertIdText.setText(getString(R.string.friend_id, userEntity.getUserId()));

            expertPhoneText.setVisibility(View.VISIBLE);
            // An empty mobile value or the literal "0" counts as no phone bound. In that case the
            // unbind string, holding only the day view value, is used.
            if (TextUtils.isEmpty(userEntity.getMobile()) || "0".equals(userEntity.getMobile())) {
                expertPhoneText.setText(getString(R.string.mine_expert_day_view_unbind_phone, userEntity.getDayView()));
            } else {
                expertPhoneText.setText(getString(R.string.mine_expert_day_view, userEntity.getMobile(), userEntity.getDayView()));
            }

            // Authorized experts get the expert badge; unauthorized ones see the authorization
            // link instead.
            if (this.userEntity.isAuth()) {
                expertImage.setVisibility(View.VISIBLE);
                gotoAuthLayout.setVisibility(View.GONE);
            } else {
                expertImage.setVisibility(View.GONE);
                gotoAuthLayout.setVisibility(View.VISIBLE);
            }

            // Replays the float-view state so a rebind during a live session keeps the exit
            // control hidden.
            updateExpertExitVisibility(floatViewShown);
            expertBalanceText.setText(StringHelper.applyTextAppearance(mContext, getString(R.string.company_element_cn, userEntity.getMoney()), getString(R.string.company_element_en_only), R.style.CurrentBalanceStyle));
            // Month and today income go through DataFormatUtil.formatDecimalDown with two
            // decimals, after conversion to strings.
            expertMonthMoneyText.setText(getString(R.string.mine_expert_month_money_today_money,
                    DataFormatUtil.formatDecimalDown(String.valueOf(userEntity.getMonthMoney()), 2),
                    DataFormatUtil.formatDecimalDown(String.valueOf(userEntity.getTodayMoney()), 2)));
            expertAvgMoneyText.setText(getString(R.string.company_element_cn, userEntity.getAvgMoney()));
            expertAvgHouseMoneyText.setText(DataFormatUtil.formatDecimalDown(String.valueOf(userEntity.getAvgHouseMoney()), 2));
            expertOrderWeightText.setText(StringHelper.formatCount(userEntity.getOrderWeight()));
            expertAnswerWeightText.setText(StringHelper.formatCount(userEntity.getAnswerWeight()));
            expertLongNumText.setText(StringHelper.formatCount(userEntity.getLongNum()));
            // Removes the percentage unit string from the raw add-order value so it can be parsed.
            // A value that StringHelper.isNumeric rejects counts as 0. Example: 40 followed by the
            // unit parses to 40.0, which is above 35 but not above 45, so the
            // expert_add_order_height text shows.
            String addOrder = userEntity.getAddOrder().replace(mContext.getString(R.string.company_percentage), "");
            double add_order_num = 0;
            if (StringHelper.isNumeric(addOrder)) {
                add_order_num = Double.parseDouble(addOrder);
            }
            // Both bounds are strict: exactly 45 gets the lower label and exactly 35 hides it.
            // Anything above 45 gets expert_add_order_height_better.
            if (add_order_num > 45) {
                addOrderHeightText.setText(R.string.expert_add_order_height_better);
                addOrderHeightText.setVisibility(View.VISIBLE);
            } else if (add_order_num > 35) {
                addOrderHeightText.setText(R.string.expert_add_order_height);
                addOrderHeightText.setVisibility(View.VISIBLE);
            } else {
                addOrderHeightText.setVisibility(View.GONE);
            }
            // The shown number is the unit-stripped string formatted with 0 decimals, so the
            // percentage unit is not displayed here.
            expertAddOrderText.setText(DataFormatUtil.formatDecimal(addOrder, 0));
            expertServiceNumText.setText(StringHelper.formatCount(userEntity.getServiceNum()));
            expertRateText.setText(getString(R.string.company_element_cn, userEntity.getRate()));
            expertAvgCoreText.setText(StringHelper.applyTextAppearance(mContext, getString(R.string.company_mark, userEntity.getAvgScore()), getString(R.string.company_mark_only), R.style.CurrentBalanceStyle));
            expertCreditText.setText(StringHelper.formatCount(userEntity.getCredit()));
            expertMediumNumText.setText(StringHelper.formatCount(userEntity.getMiddleNums()));
            expertBadNumText.setText(StringHelper.formatCount(userEntity.getBadNums()));
            // The raw GeAnBi value is shown with the percentage unit string styled by
            // PercentageStyle.
            expertGeAnBiText.setText(StringHelper.applyTextAppearance(mContext, userEntity.getGeAnBi(), mContext.getString(R.string.company_percentage), R.style.PercentageStyle));
            // Same parsing as the add-order value, with lower thresholds and a float. Example: 3.0
            // is above 2.5 but not above 3.5, so the expert_add_order_height text shows. Exactly
            // 3.5 also gets the lower label.
            String xinJiabi = userEntity.getXinJiaBi().replace(mContext.getString(R.string.company_percentage), "");
            float xinJiaBi = 0;
            if (StringHelper.isNumeric(xinJiabi)) {
                xinJiaBi = Float.parseFloat(xinJiabi);
            }
            if (xinJiaBi > 3.5) {
                xinJiaBiHeightText.setText(R.string.expert_add_order_height_better);
                xinJiaBiHeightText.setVisibility(View.VISIBLE);
            } else if (xinJiaBi > 2.5) {
                xinJiaBiHeightText.setText(R.string.expert_add_order_height);
                xinJiaBiHeightText.setVisibility(View.VISIBLE);
            } else {
                xinJiaBiHeightText.setVisibility(View.GONE);
            }
            // Formatted with one decimal, unlike the add-order value, which uses none.
            expertXinJiaBiText.setText(DataFormatUtil.formatDecimal(xinJiabi, 1));
            expertFansText.setText(StringHelper.formatCount(userEntity.getFans()));
            expertFreeAnswerText.setText(StringHelper.formatCount(userEntity.getFreeAnswer()));
        } else {
            // Regular-user branch. The default icon replaces any earlier portrait when no face URL
            // is set.
            if (!TextUtils.isEmpty(userEntity.getFaceJpg())) {
                ImageLoaderUtils.displayImage(portraitImage, userEntity.getFaceJpg());
            } else {
                portraitImage.setImageResource(R.mipmap.default_user_icon);
            }
            nameText.setText(userEntity.getNickname());
            phoneText.setVisibility(View.VISIBLE);
            // Same empty-or-"0" rule as the expert branch, but the text carries the user id
            // instead of the day view.
            if (TextUtils.isEmpty(userEntity.getMobile()) || "0".equals(userEntity.getMobile())) {
                phoneText.setText(getString(R.string.tv_phone_unbind_phone, userEntity.getUserId()));
            } else {
                phoneText.setText(getString(R.string.tv_phone, userEntity.getMobile(), userEntity.getUserId()));
            }
            // Only a non-empty answer tel updates the item. Otherwise it keeps its previous text,
            // which is "" after resetLoggedOutView.
            if (!TextUtils.isEmpty(userEntity.getAnswerTel())) {
                telItem.setRightText(userEntity.getAnswerTel());
            }
            // VIP levels 1 to 3 each have an icon and level 0 hides it. Any other value falls to
            // default and leaves the icon exactly as the last bind set it.
            switch (userEntity.getVip()) {
                case 0:
                    vipImage.setVisibility(View.GONE);
                    break;
                case 1:
                    vipImage.setVisibility(View.VISIBLE);
                    vipImage.setImageResource(R.mipmap.ic_vip_1);
                    break;
                case 2:
                    vipImage.setVisibility(View.VISIBLE);
                    vipImage.setImageResource(R.mipmap.ic_vip_2);
                    break;
                case 3:
                    vipImage.setVisibility(View.VISIBLE);
                    vipImage.setImageResource(R.mipmap.ic_vip_3);
                    break;
                default:
                    break;
            }
            positiveEnergyText.setText(String.valueOf(userEntity.getZanCount()));
            integralText.setText(String.valueOf(userEntity.getCredit()));
            fansText.setText(String.valueOf(userEntity.getFans()));
            balanceText.setText(StringHelper.applyTextAppearance(mContext, getString(R.string.current_balance, userEntity.getMoney()),
                    getString(R.string.current_balance_s), R.style.CurrentBalanceStyle));
            logoutButton.setVisibility(View.VISIBLE);
            // isQingSu switches the listen item between its apply and setting labels. It also
            // shows or hides the live and short-video items together.
            if (!userEntity.isQingSu()) {
                listenApplyItem.setLeftText(getString(R.string.mine_listen_apply));
                liveItem.setVisibility(View.GONE);
                shotVideoItem.setVisibility(View.GONE);
            } else {
                listenApplyItem.setLeftText(getString(R.string.mine_listen_setting));
                liveItem.setVisibility(View.VISIBLE);
                shotVideoItem.setVisibility(View.VISIBLE);
            }
            // The listener statistics are shown only for isQingSu users and come from the listener
            // table rather than the user entity.
            if (userEntity.isQingSu()) {
                listenerLayout.setVisibility(View.VISIBLE);
                // Looked up by user id in the local listener database. A missing row leads to the
                // early return just below.
                ListenerEntity listenerEntity = ListenerDataBaseManagerAbstract.getInstance().getByUserId(userEntity.getUserId());
                // Without a stored listener record the method returns here, so the listener stats
                // keep their old text; the WeChat bind item is still updated before returning.
                if (listenerEntity == null) {
                    bindWxItem.setVisibility(userEntity.isBandWeixin() ? View.GONE : View.VISIBLE);
                    return;
                }
                // The rate goes into a format string, while money and average score are set as raw
                // strings.
                rateText.setText(getString(R.string.mine_listen_rate, listenerEntity.getRate()));
                incomeBalanceText.setText(listenerEntity.getMoney());
                // Hour and minute figures are converted to strings and formatted with 0 decimals.
                cumulativeHoursText.setText(DataFormatUtil.formatDecimal(String.valueOf(listenerEntity.getAllHours()), 0));
                monthlySalesHoursText.setText(DataFormatUtil.formatDecimal(String.valueOf(listenerEntity.getMonthHours()), 0));
                minutesPerCapitaText.setText(DataFormatUtil.formatDecimal(String.valueOf(listenerEntity.getAvgMin()), 0));
                scoreText.setText(listenerEntity.getAvgScore());
                servedPeopleText.setText(String.valueOf(listenerEntity.getServiceNum()));
                comprehensiveWeightText.setText(String.valueOf(listenerEntity.getOrderWeight()));
                publicWelfareWeightText.setText(String.valueOf(listenerEntity.getAnswerWeight()));
                // An authorized listener hides the notice. Otherwise the notice shows the refused
                // text when the application was rejected, and the pending text when it was not.
                if (listenerEntity.isAuthed()) {
                    unExamineText.setVisibility(View.GONE);
                } else {
                    unExamineText.setVisibility(View.VISIBLE);
                    if (listenerEntity.isAuthRejected()) {
                        unExamineText.setText(R.string.mine_listen_refuse);
                    } else {
                        unExamineText.setText(R.string.mine_listen_un_examine);
                    }
                }
            } else {
                listenerLayout.setVisibility(View.GONE);
            }
            // The bind item disappears once WeChat is bound. Without a bind it stays visible so
            // the user can start authorizeWechat.
            if (userEntity.isBandWeixin()) {
                bindWxItem.setVisibility(View.GONE);
            } else {
                bindWxItem.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Inflates the profile layout with attachToRoot false, so the returned view is not added to
     * the container here.
     */
    @Override
    protected View getChildView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mine_fragment, container, false);
    }

    /**
     * All view setup is delegated to initView; every other method assumes its fields have been
     * assigned.
     */
    @Override
    protected void baseInit(View view) {
        initView(view);
    }

    /**
     * When the tab is hidden, MainActivity's start-live button and float view are turned off.
     * updateExpertExitVisibility(false) then records the float view as down and shows the exit
     * control again for a logged-in user.
     */
    @Override
    public void hiddenFragmentToUser() {
        super.hiddenFragmentToUser();
        if(getActivity() != null) {
            ((MainActivity) getActivity()).showStartLiveButton(false);
            ((MainActivity) getActivity()).showLiveRoomFloatView(false);
            updateExpertExitVisibility(false);
        }
    }

    /**
     * The presenter receives the context and this fragment as its MineContract.View.
     */
    @Override
    public void initPresenter() {
        mPresenter = new MineAbstractPresenter(mContext, this);
    }

    /**
     * 初始化页面
     */
    public void initView(View view) {
        // Looks up every view of both layouts, since both are inflated together and only their
        // visibility differs. It then wires pull-to-refresh and registers this fragment as the
        // click listener for every button handled in onClick.
        LogUtils.logInfo(LOG_TAG, "initView");
        // ActionBar
        setActionbar(ActionbarConstant.ACTIONBAR_TYPE_OF_CENTER_TEXT, getString(R.string.tab_five), "", 0);
        // 是用户还是专家
        userView = view.findViewById(R.id.v_user);
        // Both roots are kept so updateView can toggle between them without inflating again.
        expertView = view.findViewById(R.id.v_expert);
        // 初始化View
        portraitImage = (RoundedImageView) view.findViewById(R.id.iv_portrait);
        nameText = (TextView) view.findViewById(R.id.tv_name);
        vipImage = (ImageView) view.findViewById(R.id.iv_vip);
        phoneText = (TextView) view.findViewById(R.id.tv_phone);
        positiveEnergyText = (TextView) view.findViewById(R.id.tv_positive_energy);
        integralText = (TextView) view.findViewById(R.id.tv_integral);
        fansText = (TextView) view.findViewById(R.id.tv_fans);
        balanceText = (TextView) view.findViewById(R.id.tv_current_balance);
        telItem = (CommonItemView) view.findViewById(R.id.bt_tel);
        listenApplyItem = (CommonItemView) view.findViewById(R.id.bt_listen_apply);
        liveItem = (CommonItemView) view.findViewById(R.id.bt_live);
        shotVideoItem = (CommonItemView) view.findViewById(R.id.bt_shot_video);
        // The software rating item is kept local: it only needs a click listener and the version
        // text set below.
        CommonItemView testItem = (CommonItemView) view.findViewById(R.id.bt_software_rating);
        logoutButton = (Button) view.findViewById(R.id.bt_logout);
        listenerLayout = (RelativeLayout) view.findViewById(R.id.rl_listener);
        rateText = (TextView) view.findViewById(R.id.tv_rate);
        incomeBalanceText = (TextView) view.findViewById(R.id.tv_income_balance);
        cumulativeHoursText = (TextView) view.findViewById(R.id.tv_cumulative_hours);
        monthlySalesHoursText = (TextView) view.findViewById(R.id.tv_monthly_sales_hours);
        minutesPerCapitaText = (TextView) view.findViewById(R.id.tv_minutes_per_capita);
        scoreText = (TextView) view.findViewById(R.id.tv_score);
        servedPeopleText = (TextView) view.findViewById(R.id.tv_number_of_people_served);
        comprehensiveWeightText = (TextView) view.findViewById(R.id.tv_comprehensive_weighting);
        publicWelfareWeightText = (TextView) view.findViewById(R.id.tv_public_welfare_weighting);
        bindWxItem = (CommonItemView) view.findViewById(R.id.bt_bind_wx);
        refreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        unExamineText = (TextView) view.findViewById(R.id.tv_un_examine);
        {
            // 专家视图
            expertPortraitImage = (RoundedImageView) view.findViewById(R.id.iv_expert_portrait);
            expertNameText = (TextView) view.findViewById(R.id.tv_expert_name);
            // No cast is needed here because findViewById is generic and infers the field type.
            expertImage = view.findViewById(R.id.iv_expert);
            expertPhoneText = (TextView) view.findViewById(R.id.tv_expert_phone);
            gotoAuthLayout = (LinearLayout) view.findViewById(R.id.bt_goto_auth);
            iconRightText = (TextView) view.findViewById(R.id.icon_right);
            expertExitText = view.findViewById(R.id.bt_expert_exit);

            expertAvgMoneyText = (TextView) view.findViewById(R.id.tv_expert_avg_money);
            expertAvgHouseMoneyText = (TextView) view.findViewById(R.id.tv_expert_avg_house_money);
            expertOrderWeightText = (TextView) view.findViewById(R.id.tv_expert_order_weight);
            expertAnswerWeightText = (TextView) view.findViewById(R.id.tv_expert_answer_weight);
            expertWalletText = view.findViewById(R.id.iv_expert_wallet);
            expertBalanceText = (TextView) view.findViewById(R.id.tv_current_balance_expert);
            expertMonthMoneyText = (TextView) view.findViewById(R.id.tv_expert_month_money);
            expertLongNumText = (TextView) view.findViewById(R.id.tv_expert_long_num);
            expertAddOrderText = (TextView) view.findViewById(R.id.tv_expert_add_order);
            addOrderHeightText = (TextView) view.findViewById(R.id.tv_add_order_height);
            expertServiceNumText = (TextView) view.findViewById(R.id.tv_expert_service_num);
            expertRateText = (TextView) view.findViewById(R.id.tv_expert_rate);
            expertAvgCoreText = (TextView) view.findViewById(R.id.tv_expert_avg_core);
            expertCreditText = (TextView) view.findViewById(R.id.tv_expert_credit);
            expertMediumNumText = (TextView) view.findViewById(R.id.tv_expert_medium_num);
            expertBadNumText = (TextView) view.findViewById(R.id.tv_expert_bad_num);
            expertGeAnBiText = (TextView) view.findViewById(R.id.tv_expert_ge_an_bi);
            expertXinJiaBiText = (TextView) view.findViewById(R.id.tv_expert_xin_jia_bi);
            xinJiaBiHeightText = (TextView) view.findViewById(R.id.tv_xin_jia_bi_height);
            expertFansText = (TextView) view.findViewById(R.id.tv_expert_fans);
            expertFreeAnswerText = (TextView) view.findViewById(R.id.tv_expert_free_answer);

            expertIdText = (TextView) view.findViewById(R.id.tv_expert_id);
        }

        // Refresh uses the base class header. Load-more is disabled because the page has nothing
        // to page through, and onRefresh leads to refreshData.
        setRefreshHeader(refreshLayout);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);

        {
            // 专家视图
            view.findViewById(R.id.bt_expert_login).setOnClickListener(this);
            // This is the expertExitText view, so its click opens the logout confirmation through
            // the shared case in onClick.
            view.findViewById(R.id.bt_expert_exit).setOnClickListener(this);

            view.findViewById(R.id.bt_commodity_management).setOnClickListener(this);
            view.findViewById(R.id.bt_withdrawal).setOnClickListener(this);
            view.findViewById(R.id.bt_expert_order).setOnClickListener(this);
            view.findViewById(R.id.bt_expert_fans).setOnClickListener(this);
            view.findViewById(R.id.bt_expert_answer).setOnClickListener(this);
            view.findViewById(R.id.bt_expert_article).setOnClickListener(this);
            view.findViewById(R.id.bt_expert_circle).setOnClickListener(this);

            view.findViewById(R.id.bt_expert_revenue_records).setOnClickListener(this);
            view.findViewById(R.id.bt_expert_withdrawal_record).setOnClickListener(this);
            view.findViewById(R.id.bt_expert_chat_record).setOnClickListener(this);
            view.findViewById(R.id.bt_expert_call_record).setOnClickListener(this);

            view.findViewById(R.id.bt_expert_advanced_setting).setOnClickListener(this);
            view.findViewById(R.id.bt_expert_data_editing).setOnClickListener(this);
            view.findViewById(R.id.bt_expert_internal_list).setOnClickListener(this);
            view.findViewById(R.id.bt_expert_help).setOnClickListener(this);
            view.findViewById(R.id.bt_expert_live).setOnClickListener(this);
            // The expert portrait acts like the edit-profile button.
            view.findViewById(R.id.iv_expert_portrait).setOnClickListener(this);

            gotoAuthLayout.setOnClickListener(this);

            // The icon font path is read from a string resource, and the three icon text views
            // render their glyphs with it. Typeface.createFromAsset throws if the asset is
            // missing.
            Typeface iconFont = Typeface.createFromAsset(mContext.getAssets(), App.getAppContext().getString(R.string.icon_font_path));

            iconRightText.setTypeface(iconFont);
            expertExitText.setTypeface(iconFont);
            expertWalletText.setTypeface(iconFont);
        }
        {
            // 用户视图
            view.findViewById(R.id.bt_login).setOnClickListener(this);
            view.findViewById(R.id.bt_mine_questions).setOnClickListener(this);
            view.findViewById(R.id.bt_mine_order).setOnClickListener(this);
            view.findViewById(R.id.bt_mine_expert).setOnClickListener(this);
            view.findViewById(R.id.bt_mine_friends).setOnClickListener(this);
            view.findViewById(R.id.bt_recharge).setOnClickListener(this);
            view.findViewById(R.id.bt_bind_qq).setOnClickListener(this);
            view.findViewById(R.id.bt_software_setting).setOnClickListener(this);
            view.findViewById(R.id.bt_recharge_record).setOnClickListener(this);
            view.findViewById(R.id.bt_purchase_history).setOnClickListener(this);
            view.findViewById(R.id.bt_share_to_earn_points).setOnClickListener(this);
            view.findViewById(R.id.bt_help_notes).setOnClickListener(this);
            view.findViewById(R.id.bt_expert_article_manage).setOnClickListener(this);
            view.findViewById(R.id.bt_expert_video_manage).setOnClickListener(this);
            telItem.setOnClickListener(this);
            listenApplyItem.setOnClickListener(this);
            liveItem.setOnClickListener(this);
            shotVideoItem.setOnClickListener(this);
            testItem.setOnClickListener(this);
            logoutButton.setOnClickListener(this);
            bindWxItem.setOnClickListener(this);
            // 同步版本号
            testItem.setRightText(getString(R.string.about_version_tx, "6.9.2"));
        }
        // Loading shown by this fragment cannot be cancelled by the user.
        setLoadingEnableCancel(false);
    }

    /**
     * Dispatches clicks by view id. Most entries send logged-out users to login first. The web
     * pages and the listener entry also redirect when no user has been bound yet. Ids not listed
     * go to the base class.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_goto_auth: {
                // 去授权
                ActivityNavigator.start(OwnExpertAuthActivity.class);
            }break;
            // Data editing, the expert portrait and the login button share one case: they lead to
            // login when logged out and to the profile editor when logged in.
            case R.id.bt_expert_data_editing:
            case R.id.iv_expert_portrait:
            case R.id.bt_login: {
                if(!DataUserPreferences.getInstance().isLogin()) {
                    LoginFirstActivity.LoginRedirect.redirectToLogin();
                } else {
                    UserInfoEditActivity.onStartActivity();
                }
            }break;
            case R.id.bt_mine_questions: {
                if(!DataUserPreferences.getInstance().isLogin()) {
                    LoginFirstActivity.LoginRedirect.redirectToLogin();
                } else {
                    ActivityNavigator.start(MyQuestionListActivity.class);
                }
            }break;
            case R.id.bt_mine_order: {
                if(!DataUserPreferences.getInstance().isLogin()) {
                    LoginFirstActivity.LoginRedirect.redirectToLogin();
                } else {
                    MyOrderListActivity.onStartActivity();
                }
            }break;
            case R.id.bt_mine_expert: {
                if(!DataUserPreferences.getInstance().isLogin()) {
                    LoginFirstActivity.LoginRedirect.redirectToLogin();
                } else {
                    ActivityNavigator.start(MyExpertFriendListActivity.class);
                }

            }break;
            case R.id.bt_mine_friends: {
                if(!DataUserPreferences.getInstance().isLogin()) {
                    LoginFirstActivity.LoginRedirect.redirectToLogin();
                } else {
                    ActivityNavigator.start(MyFriendListActivity.class);
                }
            }break;
            case R.id.bt_recharge: {
                if(!DataUserPreferences.getInstance().isLogin()) {
                    LoginFirstActivity.LoginRedirect.redirectToLogin();
                } else {
                    RechargeActivity.onStartActivity();
                }
            }break;
            // Opens the info editor with the answertel key for the answer phone shown in telItem.
            case R.id.bt_tel: {
                if(!DataUserPreferences.getInstance().isLogin()) {
                    LoginFirstActivity.LoginRedirect.redirectToLogin();
                } else {
                    EditInfoActivity.launchFromPendingIntent("answertel");
                }
            }break;
            // Both the expert exit control and the logout button only open the confirmation;
            // logging out happens on OK.
            case R.id.bt_expert_exit:
            case R.id.bt_logout: {
                showLogoutDialog();
            }break;
            case R.id.bt_bind_qq: {
                // 绑定qq
                if(!DataUserPreferences.getInstance().isLogin()) {
                    LoginFirstActivity.LoginRedirect.redirectToLogin();
                } else {

                }
            }break;
            // Binding WeChat requires login and an installed WeChat client. A missing client shows
            // a toast, and the authorization result comes back in WxPlatformActionListener.
            case R.id.bt_bind_wx: {
                // 绑定微信
                if(!DataUserPreferences.getInstance().isLogin()) {
                    LoginFirstActivity.LoginRedirect.redirectToLogin();
                } else {
                    if(!AppRouter.isWeChatInstalled()) {
                        showMsg(R.string.weixin_tip_not_installed);
                    } else {
                        authorizeWechat();
                    }
                }
            }break;
            // Both live buttons open the anchor page only when PermissionUtils.checkLivePermission
            // returns true; no login check is made in this case.
            case R.id.bt_expert_live:
            case R.id.bt_live: {
                if(PermissionUtils.checkLivePermission(mContext, true)) {
                    LiveRoomAnchorActivity.onStartActivity();
                }
            }break;
            // Both ids open the short-video manager directly, without the login check most other
            // entries make.
            case R.id.bt_shot_video:
            case R.id.bt_expert_video_manage: {
                ActivityNavigator.start(ExpertShotVideoManagerListActivity.class);
            }break;
            case R.id.bt_expert_article_manage: {
                ActivityNavigator.start(ExpertArticleManagerListActivity.class);
            }break;
            case R.id.bt_software_setting: {
                if(!DataUserPreferences.getInstance().isLogin()) {
                    LoginFirstActivity.LoginRedirect.redirectToLogin();
                } else {
                    ActivityNavigator.start(SettingActivity.class);
                }
            }break;
            // The label set in bindUserInfo and this branch both follow isQingSu: non-listeners go
            // to the application page, listeners to their settings.
            case R.id.bt_listen_apply: {
                // 倾诉者申请/编辑
                if(!DataUserPreferences.getInstance().isLogin()) {
                    LoginFirstActivity.LoginRedirect.redirectToLogin();
                } else {
                    // A logged-in user whose entity was never bound is sent to login rather than
                    // guessed at.
                    if(userEntity == null) {
                        LoginFirstActivity.LoginRedirect.redirectToLogin();
                        return;
                    }
                    if(!userEntity.isQingSu()) {
                        // 申请
                        ActivityNavigator.start(ListenerApplyActivity.class);
                    } else {
                        // 编辑
                        ActivityNavigator.start(ListenerSettingActivity.class);
                    }
                }

            }break;
            // 专家中心
            case R.id.bt_expert_login: {
                // Only acts for logged-out users; a logged-in tap does nothing.
                if(!DataUserPreferences.getInstance().isLogin()) {
                    LoginFirstActivity.LoginRedirect.redirectToLogin();
                }
            }break;
            case R.id.bt_commodity_management: {
                ActivityNavigator.start(OwnExpertProductListActivity.class);
            }break;
            // The expert web entries share one pattern. After the login and bound-user checks, a
            // DeepLinkData is filled with the page URL and title from string resources and opened
            // in JsWebActivity with the arguments 1 and true.
            case R.id.bt_withdrawal: {
                if(!DataUserPreferences.getInstance().isLogin()) {
                    LoginFirstActivity.LoginRedirect.redirectToLogin();
                    return;
                }
                if(userEntity == null) {
                    LoginFirstActivity.LoginRedirect.redirectToLogin();
                    return;
                }
                DeepLinkData urlEntity = new DeepLinkData();
                urlEntity.applinkurl = getString(R.string.url_expert_add_cash);
                urlEntity.pagetitle = getString(R.string.mine_expert_withdrawal_bt);
                JsWebActivity.startWeb(urlEntity, 1, true);
            }break;
            case R.id.bt_expert_order: {
                ActivityNavigator.start(OwnExpertOrderListActivity.class);
            }break;
            case R.id.bt_expert_fans: {
                ActivityNavigator.start(OwnExpertFensListActivity.class);
            }break;
            // Switches MainActivity to its answer tab when that activity is found in
            // ActivityStack. Otherwise the tap does nothing.
            case R.id.bt_expert_answer: {
                if(ActivityStack.findActivity(MainActivity.class) != null) {
                    ((MainActivity) ActivityStack.findActivity(MainActivity.class)).selectTab(MainActivity.TAB_ANSWER);
                }
            }break;
            // Same pattern as the withdrawal entry, with the bill URL and revenue records title.
            case R.id.bt_expert_revenue_records: {
                if(!DataUserPreferences.getInstance().isLogin()) {
                    LoginFirstActivity.LoginRedirect.redirectToLogin();
                    return;
                }
                if(userEntity == null) {
                    LoginFirstActivity.LoginRedirect.redirectToLogin();
                    return;
                }
                DeepLinkData urlEntity = new DeepLinkData();
                urlEntity.applinkurl = getString(R.string.url_expert_bill);
                urlEntity.pagetitle = getString(R.string.mine_expert_revenue_records_bt);
                JsWebActivity.startWeb(urlEntity, 1, true);
            }break;
            case R.id.bt_expert_withdrawal_record: {
                if(!DataUserPreferences.getInstance().isLogin()) {
                    LoginFirstActivity.LoginRedirect.redirectToLogin();
                    return;
                }
                if(userEntity == null) {
                    LoginFirstActivity.LoginRedirect.redirectToLogin();
                    return;
                }
                DeepLinkData urlEntity = new DeepLinkData();
                urlEntity.applinkurl = getString(R.string.url_expert_withdrawal_record);
                urlEntity.pagetitle = getString(R.string.mine_expert_withdrawal_record_bt);
                JsWebActivity.startWeb(urlEntity, 1, true);
            }break;
            case R.id.bt_expert_chat_record: {
                if(!DataUserPreferences.getInstance().isLogin()) {
                    LoginFirstActivity.LoginRedirect.redirectToLogin();
                    return;
                }
                if(userEntity == null) {
                    LoginFirstActivity.LoginRedirect.redirectToLogin();
                    return;
                }
                DeepLinkData urlEntity = new DeepLinkData();
                urlEntity.applinkurl = getString(R.string.url_expert_chat_record);
                urlEntity.pagetitle = getString(R.string.mine_expert_chat_record_bt);
                JsWebActivity.startWeb(urlEntity, 1, true);
            }break;
            case R.id.bt_expert_call_record: {
                if(!DataUserPreferences.getInstance().isLogin()) {
                    LoginFirstActivity.LoginRedirect.redirectToLogin();
                    return;
                }
                if(userEntity == null) {
                    LoginFirstActivity.LoginRedirect.redirectToLogin();
                    return;
                }
                DeepLinkData urlEntity = new DeepLinkData();
                urlEntity.applinkurl = getString(R.string.url_expert_call_record);
                urlEntity.pagetitle = getString(R.string.mine_expert_call_record_bt);
                JsWebActivity.startWeb(urlEntity, 1, true);
            }break;
            case R.id.bt_expert_internal_list: {
                if(!DataUserPreferences.getInstance().isLogin()) {
                    LoginFirstActivity.LoginRedirect.redirectToLogin();
                    return;
                }
                if(userEntity == null) {
                    LoginFirstActivity.LoginRedirect.redirectToLogin();
                    return;
                }
                DeepLinkData urlEntity = new DeepLinkData();
                urlEntity.applinkurl = getString(R.string.url_expert_ranking);
                urlEntity.pagetitle = getString(R.string.mine_expert_internal_list_bt);
                JsWebActivity.startWeb(urlEntity, 1, true);
            }break;
            // Settings require login but not a bound user entity.
            case R.id.bt_expert_advanced_setting: {
                if(!DataUserPreferences.getInstance().isLogin()) {
                    LoginFirstActivity.LoginRedirect.redirectToLogin();
                    return;
                }
                ActivityNavigator.start(SettingActivity.class);
            }break;
            // The help page opens through WebActivity.launchShare and, unlike most entries, needs
            // no login.
            case R.id.bt_expert_help: {
                DeepLinkData entity = new DeepLinkData();
                entity.applinkurl = getString(R.string.url_expert_help_notes);
                entity.pagetitle = getString(R.string.listen_setting_help_notes);
                WebActivity.launchShare(entity);
            }break;
            // User-side web pages follow the expert pattern with their own URL and title
            // resources.
            case R.id.bt_recharge_record: {
                if(!DataUserPreferences.getInstance().isLogin()) {
                    LoginFirstActivity.LoginRedirect.redirectToLogin();
                    return;
                }
                if(userEntity == null) {
                    LoginFirstActivity.LoginRedirect.redirectToLogin();
                    return;
                }
                DeepLinkData urlEntity = new DeepLinkData();
                urlEntity.applinkurl = getString(R.string.url_user_recharge_record);
                urlEntity.pagetitle = getString(R.string.mine_recharge_record);
                JsWebActivity.startWeb(urlEntity, 1, true);
            }break;
            case R.id.bt_purchase_history: {
                if(!DataUserPreferences.getInstance().isLogin()) {
                    LoginFirstActivity.LoginRedirect.redirectToLogin();
                    return;
                }
                if(userEntity == null) {
                    LoginFirstActivity.LoginRedirect.redirectToLogin();
                    return;
                }
                DeepLinkData urlEntity = new DeepLinkData();
                urlEntity.applinkurl = getString(R.string.url_user_purchase_history);
                urlEntity.pagetitle = getString(R.string.mine_purchase_history);
                JsWebActivity.startWeb(urlEntity, 1, true);
            }break;
            // The mission list requires login only.
            case R.id.bt_share_to_earn_points: {
                if(!DataUserPreferences.getInstance().isLogin()) {
                    LoginFirstActivity.LoginRedirect.redirectToLogin();
                    return;
                }
                ActivityNavigator.start(MyMissionListActivity.class);
            }break;
            case R.id.bt_help_notes: {
                if(!DataUserPreferences.getInstance().isLogin()) {
                    LoginFirstActivity.LoginRedirect.redirectToLogin();
                    return;
                }
                ActivityNavigator.start(HelpNotesActivity.class);
            }break;
            // Opens the app's store listing, with no login check.
            case R.id.bt_software_rating: {
                CommonUtils.openMarketForApp();
            }break;
            // Ids not handled here go to BaseFragment's handler.
            default: {
                super.onClick(v);
            }break;
        }
    }

    /**
     * Also cancels a showing logout dialog and drops it, so no dialog outlives the fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.logInfo(LOG_TAG, "onDestroy");
        dismissDialog();
    }

    /**
     * Pausing clears the live controls the same way hiding does; onResume recomputes them through
     * updateFloatView.
     */
    @Override
    public void onPause() {
        super.onPause();
        LogUtils.logInfo(LOG_TAG, "onPause");
        if(getActivity() != null) {
            ((MainActivity) getActivity()).showStartLiveButton(false);
            ((MainActivity) getActivity()).showLiveRoomFloatView(false);
            updateExpertExitVisibility(false);
        }
    }

    /**
     * Recomputes the live controls, which onPause cleared.
     */
    @Override
    public void onResume() {
        super.onResume();
        LogUtils.logInfo(LOG_TAG, "onResume");
        updateFloatView();
    }

    /**
     * Runs the local logout steps. MainActivity is told onLoginStateChanged(true), a broadcast
     * sets the unread message count to 0, push notifications are cancelled and the login in
     * DataUserPreferences is cleared. updateView runs last so it sees the logged-out state and
     * resets the layout.
     */
    @Override
    public void showLoading2() {
        if(getActivity() != null) {
            ((MainActivity) getActivity()).onLoginStateChanged(true);
        }
        // 消除消息的小红点
        Intent intent = new Intent("ACTION_UPDATE_MSG_RED_POINT");
        // A count of 0 tells receivers of ACTION_UPDATE_MSG_RED_POINT to clear the badge.
        intent.putExtra("msg_count", 0);
        // Sent through the application instance, so any registered receiver gets it, whichever tab
        // is current.
        App.getInstance().sendBroadcast(intent);
        // 清除信鸽通知栏
        XGPushManager.cancelAllNotifaction(mContext);
        // 退出登录
        DataUserPreferences.getInstance().logout();
        // 同步数据
        updateView();
    }

    /**
     * Only hides the WeChat bind item.
     */
    @Override
    public void hideLoading() {
        bindWxItem.setVisibility(View.GONE);
    }

    /**
     * On showing, the layout is first filled from local data for an immediate picture. The
     * presenter is then asked to refresh with true, while pull-to-refresh passes false. Finally
     * the live controls are recomputed.
     */
    @Override
    public void requestDataOnShowFragment() {
        super.requestDataOnShowFragment();
        updateView();
        if(mPresenter != null) {
            // 拉取人认信息
            mPresenter.refreshUser(true);
        }
        updateFloatView();
    }

    /**
     * Recomputes the live controls each time the tab becomes visible to the user.
     */
    @Override
    protected void showFragmentToUser() {
        super.showFragmentToUser();
        updateFloatView();
    }

    /**
     * Ends any loading and refresh animation, then copies the user type so that layout choice and
     * binding agree. It then shows the matching layout and binds the stored user or resets to the
     * placeholder. A login with no local user record is undone: the toast is shown and the user is
     * sent to login.
     */
    @Override
    public void updateView() {
        dismissLoading();
        if(refreshLayout != null) {
            // finishRefresh is called only during an active refresh, while finishLoadMore is
            // called every time even though load-more is disabled.
            if(refreshLayout.getState() == RefreshState.Refreshing) {
                refreshLayout.finishRefresh(true);
            }
            refreshLayout.finishLoadMore(true);
        }
        if(DataUserPreferences.getInstance().isLogin()) {
            // The signed-in user's type, as the login answer gave it (LoginSession), picks the view.
            DataPreferences.getInstance().setCurrentUserType(LoginSession.getInstance().getUserType());
        }
        // 如果是专家显示专家
        if(DataUserPreferences.getInstance().isLogin() && DataPreferences.getInstance().isExpertUserType()) {
            // The expert layout needs both a login and the expert type. A logged-out user always
            // sees the regular-user layout in its placeholder state.
            userView.setVisibility(View.GONE);
            expertView.setVisibility(View.VISIBLE);
        } else {
            userView.setVisibility(View.VISIBLE);
            expertView.setVisibility(View.GONE);
        }
        // Logged out: the placeholder replaces whatever the last bind showed.
        if(!DataUserPreferences.getInstance().isLogin()) {
            resetLoggedOutView();
        } else {
            // This local variable shadows the field. The field changes only when bindUserInfo runs
            // below.
            UserEntity userEntity = UserDataBaseManagerAbstract.getInstance().findById(DataUserPreferences.getInstance().getCurrentUserId());
            if(userEntity == null) {
                // 如果用户数据没找到，判定为非法用户
                DataUserPreferences.getInstance().logout();
                // Reached only when the login flag is set but the database has no row for the
                // stored id.
                showMsg(R.string.invalid_user_toast);
                LoginFirstActivity.LoginRedirect.redirectToLogin();
                // Returns without binding, so the layout keeps its earlier content while the login
                // screen opens.
                return;
            } else {
                bindUserInfo(userEntity);
            }
        }
    }

    /**
     * Pull-to-refresh path. It asks the presenter to refresh with false; the presenter may still
     * be null.
     */
    public void refreshData() {
        if(mPresenter != null) {
            // 拉取人认信息
            mPresenter.refreshUser(false);
        }
    }

    /**
     * Hides the live controls and shows the exit control again if the user is still logged in. It
     * ends any ongoing call through the static LiveService.instance, then asks the presenter to
     * log out. The view itself is reset in showLoading2.
     */
    public void logout() {
        if(getActivity() != null) {
            ((MainActivity) getActivity()).showStartLiveButton(false);
            ((MainActivity) getActivity()).showLiveRoomFloatView(false);
            updateExpertExitVisibility(false);
        }
        // 切断通话
        if (LiveService.instance != null) {
            // Ends the call before logging out, so no live call remains tied to the old session.
            LiveService.instance.endCall();
        }
        // With no presenter, the session stays logged in after the live controls are cleared.
        if(mPresenter != null) {
            mPresenter.logout();
        }
    }

    /**
     * Called by the refresh layout on a pull. The header is closed in updateView through
     * finishRefresh.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshData();
    }

    /**
     * Records the float-view state for bindUserInfo to replay. With show true the exit control is
     * hidden. With show false it is shown only while logged in, so a logged-out call leaves its
     * visibility unchanged.
     */
    public void updateExpertExitVisibility(boolean show) {
        floatViewShown = show;
        // Hiding is unconditional because the float view takes over while the user is anchoring a
        // live room.
        if(show) {
            expertExitText.setVisibility(View.GONE);
        } else {
            // No else branch: in the logged-out state the control keeps whatever visibility it
            // had.
            if(DataUserPreferences.getInstance().isLogin()) {
                expertExitText.setVisibility(View.VISIBLE);
            }
        }
    }
}
