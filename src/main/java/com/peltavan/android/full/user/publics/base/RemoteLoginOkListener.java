/*
 * OK-button listener for BaseActivity's remote-login dialog; its click handler has an empty body.
 */
package com.peltavan.android.full.user.publics.base;

import android.view.View;

import unnamed.ComposeDialog;

public final class RemoteLoginOkListener implements ComposeDialog.OkClickListener {
    @Override
    public void onBtOkClick(View view) {}
}
