/*
 * Finishes the held activity when the positive button of a PromptPopupDialog is pressed; activity
 * must be assigned before that click.
 */
package com.peltavan.android.full.user.conversation.ui.fragment;

import android.app.Activity;

import io.rong.imkit.utilities.PromptPopupDialog;

class MyMessageListFragmentPromptListener implements PromptPopupDialog.OnPromptButtonClickedListener
{
    Activity activity;
    @Override
    public void onPositiveButtonClicked()
    {
        activity.finish();
    }
}
