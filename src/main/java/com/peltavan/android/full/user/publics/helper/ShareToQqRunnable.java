/*
 * Runnable that shares its Bundle to QQ through the helper's Tencent client and reports the result
 * to the static share listener.
 */
package com.peltavan.android.full.user.publics.helper;

import android.app.Activity;
import android.os.Bundle;

class ShareToQqRunnable implements Runnable {
    Bundle bundle;
    TencentHelper helper;


    @Override
    public void run() {
        if (helper.tencent != null) {
            // The cast requires helper.context to be an Activity, otherwise a ClassCastException
            // is thrown; a null tencent makes the run do nothing.
            helper.tencent.shareToQQ((Activity) helper.context, bundle, TencentHelper.shareListener);
        }
    }
}
