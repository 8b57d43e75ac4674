/*
 * Runs the recharge screen: the user picks one product from a three-column grid and one of two
 * payment channels, then the recharge button asks the presenter for an order for the selected
 * product. Order data comes back through onWxPayOrder, which fills a WeChat PayReq from the
 * returned fields, or onAliPayOrder, which runs the Alipay PayTask on a worker thread and posts
 * the result map to payHandler on the main thread. payType and the adapter's selected product are
 * the shared state that the check icons and the button's enabled flag reflect. After a successful
 * recharge callback, a non-empty targetId from the launch intent opens the order list for that
 * target.
 */
package com.peltavan.android.full.user.mine.ui.activity;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.mine.entity.AliPayResult;
import com.peltavan.android.full.user.mine.entity.PayProductEntity;
import com.peltavan.android.full.user.mine.entity.PayWXEntity;
import com.peltavan.android.full.user.mine.interfaces.RechargeContract;
import com.peltavan.android.full.user.mine.presenter.RechargePresenter;
import com.peltavan.android.full.user.mine.ui.adapter.RewardMoneyAdapter;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.base.BaseActivity;
import com.peltavan.android.full.user.publics.base.BaseCommonAdapter;
import unnamed.ActionBarType;
import unnamed.AppRouter;
import com.peltavan.android.full.user.publics.util.LogUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;
import java.util.Map;

/**
 * 充值页面
 */
public class RechargeActivity extends BaseActivity<RechargePresenter> implements BaseCommonAdapter.OnItemClickListener, RechargeContract.View {
    private final static String TAG = RechargeActivity.class.getSimpleName();
    private RecyclerView moneyList;
    private LinearLayout aliPayButton, wxPayButton;
    private TextView aliIcon, recommendIcon, aliCheckIcon, wxIcon, wxCheckIcon;
    private Button rechargeButton;

    private RewardMoneyAdapter rewardMoneyAdapter;

    /**
     * onClick reads this to pick the channel; a value other than 1 or 2 makes the recharge click
     * request nothing.
     */
    private int payType = 1;// 1 阿里,2 微信
    /**
     * Stays empty unless the launch intent carries the extra; when empty, onRechargeSuccess opens
     * no order list.
     */
    private String targetId = "";// 目标ID

    /**
     * Returns without launching for a null or empty targetId. NEW_TASK lets the launch start from
     * a context that is not an activity, and REORDER_TO_FRONT brings an existing instance forward
     * rather than stacking another.
     */
    public static void launchRecharge(String targetId) {
        if (TextUtils.isEmpty(targetId)) {
            return;
        }
        Intent intent = new Intent(App.getContext(), RechargeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("targetId", targetId);
        // Request code 2 with FLAG_UPDATE_CURRENT (immutable, as API 31 requires) makes a later launch replace the extras of an
        // existing matching pending intent, so the newest targetId is delivered.
        PendingIntent pendingIntent = PendingIntent.getActivity(App.getContext(), 2, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        try {//这是为了给pendingIntent监听取消的步骤。
            // send throws CanceledException if the pending intent was cancelled; the exception is
            // only printed, so the screen then simply does not open.
            pendingIntent.send();
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the class is passed, so this call supplies no targetId of its own.
     */
    public static void onStartActivity() {
        AppRouter.startActivityViaPendingIntent(RechargeActivity.class);
    }

    @Override
    public void onWxPayOrder(PayWXEntity payWXEntity) {
        // No app id is given to createWXAPI, so registerApp supplies it before sendReq; a new API
        // object is made for each order.
        final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
        // 将该app注册到微信
        msgApi.registerApp("WECHAT_APP_ID_PLACEHOLDER");
        // Every PayReq field, the signature included, is copied from the order entity, so nothing
        // is computed or signed on the device.
        PayReq request = new PayReq();
        request.appId = payWXEntity.getAppId();
        request.partnerId = payWXEntity.getPartnerId();
        request.prepayId = payWXEntity.getPrepayId();
        request.packageValue = payWXEntity.getPackageValue();
        request.nonceStr = payWXEntity.getNonceStr();
        request.timeStamp = payWXEntity.getTimeStamp();
        request.sign = payWXEntity.getSign();
        msgApi.sendReq(request);
    }

    @Override
    public void onAliPayOrder(final String orderInfo) {
        // payV2 blocks until the Alipay flow returns, so it runs on its own thread, and its result
        // cannot touch views there; it is handed to payHandler instead.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(mContext);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                // what = 1 must match the case handled in payHandler, or the result is dropped by
                // the default branch.
                msg.what = 1;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    // Only what = 1 messages carry the map returned by payV2, which makes this
                    // cast match the object that was posted.
                    AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showMsg(getString(R.string.pay_success));
                        LogUtils.logError(TAG, getString(R.string.ali_pay_success_log, payResult));
                        // Only the 9000 branch broadcasts ACTION_RECHARGE_SUCCESS; every other
                        // status, cancellation included, is shown and logged as a failure with no
                        // broadcast.
                        Intent intent = new Intent("ACTION_RECHARGE_SUCCESS");
                        sendBroadcast(intent);
                    } else {
                        showMsg(getString(R.string.pay_failed));
                        LogUtils.logError(TAG, getString(R.string.ali_pay_failed_log, payResult));
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public void initBundleData() {
        super.initBundleData();
        // Without the extra, targetId keeps its empty default, as happens after onStartActivity.
        if (getIntent().hasExtra("targetId")) {
            targetId = getIntent().getStringExtra("targetId");
        }
    }

    /**
     * 初始化presenter
     */
    @Override
    public void initPresenter() {
        super.initPresenter();
        // The activity is passed as the RechargeContract.View, which makes it the receiver of the
        // order and list callbacks overridden below.
        mPresenter = new RechargePresenter(mContext, this);
    }

    @Override
    public void initView() {
        setContentView(R.layout.recharge_activity);
        setActionbar(ActionBarType.ACTIONBAR_TYPE_OF_BACK_CENTER_TEXT, getString(R.string.recharge_title), "", 0);
        moneyList = findViewById(R.id.rv_money);
        aliPayButton = findViewById(R.id.bt_ali);
        wxPayButton = findViewById(R.id.bt_wx);
        aliIcon = findViewById(R.id.iv_ali);
        recommendIcon = findViewById(R.id.iv_recommend);
        aliCheckIcon = findViewById(R.id.iv_check_ali);
        wxIcon = findViewById(R.id.iv_wx);
        wxCheckIcon = findViewById(R.id.iv_check_wx);
        rechargeButton = findViewById(R.id.bt_recharge);

        // One icon font from assets is shared by all five icon TextViews, which draw their glyphs
        // and check marks as text.
        Typeface typeFace = Typeface.createFromAsset(mContext.getAssets(), App.getAppContext().getString(R.string.icon_font_path));
        aliIcon.setTypeface(typeFace);
        recommendIcon.setTypeface(typeFace);
        aliCheckIcon.setTypeface(typeFace);
        wxIcon.setTypeface(typeFace);
        wxCheckIcon.setTypeface(typeFace);

        aliPayButton.setOnClickListener(this);
        wxPayButton.setOnClickListener(this);
        rechargeButton.setOnClickListener(this);

        // The adapter starts with no list; products arrive later through updateListViewData.
        rewardMoneyAdapter = new RewardMoneyAdapter(mContext, null);
        moneyList.setLayoutManager(new GridLayoutManager(mContext, 3));
        moneyList.setAdapter(rewardMoneyAdapter);
        rewardMoneyAdapter.setOnItemClickListener(this);

        setResumeRefresh(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_recharge: {// 立即充值
                // Without a presenter the click is ignored.
                if (mPresenter == null) {
                    return;
                }
                // onItemClick enables this button only while a product is selected and disables it
                // on deselection, so the product id is read from the current selection.
                if (payType == 1) {
                    // Each channel needs its app installed; otherwise a tip is shown and no order
                    // is requested.
                    if (AppRouter.isAppInstalled(this, "com.eg.android.AlipayGphone")) {
                        mPresenter.requestAliPay(rewardMoneyAdapter.getSelectedProduct().getId());
                    } else {
                        showMsg(R.string.ali_tip_not_installed);
                    }
                } else if (payType == 2) {
                    if (AppRouter.isWeChatInstalled()) {
                        mPresenter.requestWxPay(rewardMoneyAdapter.getSelectedProduct().getId());
                    } else {
                        showMsg(R.string.weixin_tip_not_installed);
                    }
                }
                break;
            }
            case R.id.bt_ali: {// 支付宝选择
                // Sets the channel and swaps the two checkbox glyphs and colours, so after either
                // click only the chosen channel shows as checked.
                payType = 1;
                aliCheckIcon.setText(R.string.icons_font_checkbox_pressed);
                aliCheckIcon.setTextColor(getResources().getColor(R.color.main_color));
                wxCheckIcon.setText(R.string.icons_font_checkbox_normal);
                wxCheckIcon.setTextColor(getResources().getColor(R.color.gray));
                break;
            }
            case R.id.bt_wx: {// 微信选择
                payType = 2;
                wxCheckIcon.setText(R.string.icons_font_checkbox_pressed);
                wxCheckIcon.setTextColor(getResources().getColor(R.color.main_color));
                aliCheckIcon.setText(R.string.icons_font_checkbox_normal);
                aliCheckIcon.setTextColor(getResources().getColor(R.color.gray));
                break;
            }
            default:
                // Views with other ids fall back to BaseActivity's click handling.
                super.onClick(v);
                break;
        }
    }

    @Override
    public void onItemClick(View clickView, int position) {
        // Positions past the end of the list, or an empty list, are ignored.
        if (position >= rewardMoneyAdapter.getDataList().size()) {
            return;
        }
        if (rewardMoneyAdapter.getDataList().isEmpty()) {
            return;
        }
        PayProductEntity payProductEntity = rewardMoneyAdapter.getDataList().get(position);
        // A null entry in the list is ignored and leaves the current selection as it was.
        if (payProductEntity == null) {
            return;
        }
        if (rewardMoneyAdapter.isSelectedId(payProductEntity.getId())) {
            rewardMoneyAdapter.setSelectedProduct(null);
            rechargeButton.setEnabled(false);
        } else {
            rewardMoneyAdapter.setSelectedProduct(payProductEntity);
            rechargeButton.setEnabled(true);
        }
    }

    @Override
    public void onRechargeSuccess() {
        super.onRechargeSuccess();
        // Runs after the base handling and only when the screen was opened with a target.
        if (!TextUtils.isEmpty(targetId)) {
            MyOrderListActivity.launchWithTargetId(targetId);
        }
    }

    @Override
    public void updateListViewData(List data) {
        // The grid is refreshed with the new products before the base class handles the same list.
        rewardMoneyAdapter.update(data);
        super.updateListViewData(data);
    }

}
