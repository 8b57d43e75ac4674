/*
 * Builds login parameters for JavaScript running in a WebView. A random numeric code, the current
 * time and a hash of both are put into a LoginRequest together with the session's user id and a
 * stored viewing id. The request is then serialized to JSON and returned to the page.
 */
package com.peltavan.android.full.user.publics.network.api;

import com.google.gson.Gson;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import unnamed.HashUtil;
import unnamed.LoginRequest;
import unnamed.LoginSession;
import unnamed.PrefsCache;
import unnamed.StringHelper;

public class JsApi {
    private static final String TAG = JsApi.class.getName();

    @JavascriptInterface
    public String loginParameters(Object parameters) {
        LoginRequest loginRequest = new LoginRequest();
        long timestamp = System.currentTimeMillis();
        String code = StringHelper.randomNumericString();
        // The hash input is the code, a fixed string and the timestamp joined in that order. The
        // code and timestamp are also sent in the same request.
        String md5check = HashUtil.hash(code + "SALT_PLACEHOLDER" + timestamp);
        loginRequest.setUserid(LoginSession.getInstance().getUserId());
        loginRequest.setCode(code);
        loginRequest.setMd5check(md5check);
        loginRequest.setTimestamp(timestamp);
        PrefsCache prefsCache = PrefsCache.getInstance();
        String seeId = "";
        try {
            // A missing or unreadable stored value leaves the id as an empty string instead of
            // failing the call.
            seeId = prefsCache.prefs.getString("CurrentSeeId", "");
        } catch (Throwable e) {
            // 读取失败时保持为空
        }
        loginRequest.setId(seeId);
        Gson jsonHelper = new Gson();
        String str = "syn" + jsonHelper.toJson(loginRequest);
        TextUtils.isEmpty(str);
        return jsonHelper.toJson(loginRequest);
    }
}
