/*
 * Receives WeChat payment results. The SDK API is created in initView, and both the launching
 * intent and later intents go to handleIntent, which calls back onResp. For pay responses it shows
 * a toast chosen by the error code, broadcasts ACTION_RECHARGE_SUCCESS to this app on success, and
 * then closes.
 */
package com.peltavan.android.full.user.wxapi;

import android.content.Intent;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.base.BaseActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import unnamed.ToastUtils;

/**
 * 微信支付回调界面
 */
public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    /**
     * 微信API
     */
    public IWXAPI wxApi;

    @Override
    public final void initView() {
        setContentView(R.layout.pay_result);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent returning the newest intent after a relaunch into the existing
        // instance.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public final void onReq(BaseReq req) {

    }

    @Override
    public final void onResp(BaseResp resp) {
        int status = resp.errCode;
        // Responses other than payment are ignored, and the activity stays open.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // In the WeChat SDK, -2 means the user cancelled and 0 means success; any other code
            // is treated as a failure.
            if (resp.errCode == -2) {
                ToastUtils.show(R.string.pay_cancel_success);
            } else if (resp.errCode == 0) {
                ToastUtils.show(R.string.pay_success);
                Intent intent = new Intent("ACTION_RECHARGE_SUCCESS");
                // setPackage limits the success broadcast to receivers in this app.
                intent.setPackage(getPackageName());
                sendBroadcast(intent);
            } else {
                ToastUtils.show(R.string.pay_failed);
            }
            // The activity closes after every payment response, whatever its outcome.
            finish();
        }
    }
}
