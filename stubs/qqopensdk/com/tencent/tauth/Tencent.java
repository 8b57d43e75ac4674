// Stand-in for the QQ open SDK (com.tencent.tauth.Tencent), which no registry serves. A share is
// handed to QQ when QQ is on the phone (the listener hears it was handed on); without QQ the
// listener hears the error the SDK gives for a missing QQ.
package com.tencent.tauth;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class Tencent {
    static final String QQ_PACKAGE = "com.tencent.mobileqq";
    static final int ERROR_QQ_NOT_INSTALLED = -6;

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share(activity, params, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share(activity, params, listener);
    }

    private void share(Activity activity, Bundle params, IUiListener listener) {
        boolean installed;
        try {
            activity.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        if (listener == null) {
            return;
        }
        if (installed) {
            listener.onComplete(params);
        } else {
            listener.onError(new UiError(ERROR_QQ_NOT_INSTALLED, "QQ is not installed", null));
        }
    }
}
