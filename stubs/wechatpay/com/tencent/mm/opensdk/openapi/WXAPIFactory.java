// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk). There is no WeChat here: a payment
// request is answered at once, as WeChat answers, by opening the app's <package>.wxapi.WXPayEntryActivity
// with the result, and that result is "not paid" (the user left the payment, errCode -2). Only a
// test's own call to setPayResultForTest makes the next payment answer otherwise.
package com.tencent.mm.opensdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

public final class WXAPIFactory {
    static final String EXTRA_TYPE = "_wxapi_command_type";
    static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";
    static final String EXTRA_PREPAY_ID = "_wxapi_payresp_prepayid";
    private static final int NOT_PAID = -2;

    private static int nextPayResult = NOT_PAID;

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new StandInApi(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    /** For tests only: the errCode of the next payment's answer (0 paid); later ones are unpaid. */
    public static void setPayResultForTest(int errCode) {
        nextPayResult = errCode;
    }

    private static final class StandInApi implements IWXAPI {
        private final Context context;

        StandInApi(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (!(req instanceof PayReq)) {
                return false;
            }
            int errCode = nextPayResult;
            nextPayResult = NOT_PAID;
            Intent answer = new Intent()
                    .setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXPayEntryActivity")
                    .putExtra(EXTRA_TYPE, req.getType())
                    .putExtra(EXTRA_ERR_CODE, errCode)
                    .putExtra(EXTRA_PREPAY_ID, ((PayReq) req).prepayId);
            if (!(context instanceof Activity)) {
                answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(answer);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || !intent.hasExtra(EXTRA_TYPE)) {
                return false;
            }
            PayResp resp = new PayResp();
            resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, NOT_PAID);
            resp.prepayId = intent.getStringExtra(EXTRA_PREPAY_ID);
            BaseResp answer = resp;
            handler.onResp(answer);
            return true;
        }
    }
}
