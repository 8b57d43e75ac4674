/*
 * Implements the send callback with both methods empty, so any result or error it receives is
 * discarded.
 */
package com.peltavan.android.full.user.proctor.ui;

import org.json.JSONObject;

import unnamed.NetworkService;

/**
 * 不做任何处理的发送回调。
 */
public final class ExamShellEmptyCallback implements NetworkService.SendCallback {

    @Override
    public void onJsonResult(JSONObject verifiedBody) {
    }

    @Override
    public void onEvent(String errorCode, String message) {
    }
}
