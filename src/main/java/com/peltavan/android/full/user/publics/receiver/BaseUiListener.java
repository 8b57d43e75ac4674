package com.peltavan.android.full.user.publics.receiver;

import com.peltavan.android.full.user.publics.util.LogUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * QQ's answer to a share or login handed to it: the outcome goes to the log.
 */
public class BaseUiListener implements IUiListener {
    private static final String TAG = BaseUiListener.class.getName();

    @Override
    public void onComplete(Object response) {
        LogUtils.logInfo(TAG, "qq complete: " + response);
    }

    @Override
    public void onError(UiError error) {
        LogUtils.logError(TAG, "qq error " + error.errorCode + ": " + error.errorMessage);
    }

    @Override
    public void onCancel() {
        LogUtils.logInfo(TAG, "qq cancel");
    }
}
