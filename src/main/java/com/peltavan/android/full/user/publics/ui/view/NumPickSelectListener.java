package com.peltavan.android.full.user.publics.ui.view;

/** Keeps the number picked on the wheel in its dialog, which hands it on when confirmed. */
public class NumPickSelectListener implements NumPickView.OnNumChangeListener {
    public final NumPickDialog host;

    public NumPickSelectListener(NumPickDialog host) {
        this.host = host;
    }

    @Override
    public void onNumChange(int num) {
        host.selectedNum = num;
    }
}
