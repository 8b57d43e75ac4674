/*
 * Cancel listener for the remote-login dialog built in BaseActivity; cancelling calls
 * ActivityStack.finishAllExceptMain.
 */
package com.peltavan.android.full.user.publics.base;

import android.content.DialogInterface;

import unnamed.ActivityStack;

public final class RemoteLoginCancelListener implements DialogInterface.OnCancelListener {
    @Override
    public void onCancel(DialogInterface dialog) {
        ActivityStack.finishAllExceptMain();
    }
}
