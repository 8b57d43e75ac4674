/*
 * Runnable that shares its Bundle to Qzone through the helper's Tencent client and does nothing
 * while that client is null.
 */
package com.peltavan.android.full.user.publics.helper;

import android.app.Activity;
import android.os.Bundle;

class ShareToQzoneRunnable implements Runnable {
    TencentHelper helper;
    Bundle bundle;

    @Override
    public void run() {
        if (helper.tencent != null) {
            // helper.context must be an Activity for this cast to succeed.
            helper.tencent.shareToQzone((Activity) helper.context, bundle, TencentHelper.shareListener);
        }
    }
}
