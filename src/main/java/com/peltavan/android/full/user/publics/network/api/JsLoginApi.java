/*
 * Builds a JSON string for JavaScript running in a WebView, holding the signed-in user's ids,
 * login type, a timestamp, a code and an MD5 check value; when no user is logged in it returns the
 * entity serialized as constructed, with none of these set.
 */
package com.peltavan.android.full.user.publics.network.api;

import unnamed.HashUtil;
import unnamed.StringHelper;

import android.annotation.SuppressLint;
import android.webkit.JavascriptInterface;

import com.peltavan.android.full.user.anotation.NotProguard;
import com.peltavan.android.full.user.main.db.DataUserPreferences;
import com.peltavan.android.full.user.publics.entity.JsLoginEntity;
import com.peltavan.android.full.user.publics.util.LogUtils;
import com.google.gson.Gson;

public class JsLoginApi {

    @SuppressLint("JavascriptInterface")
    @JavascriptInterface
    @NotProguard
    public String loginParameters(Object content) {
        JsLoginEntity jsLoginEntity = new JsLoginEntity();
        Gson gson = new Gson();
        if (!DataUserPreferences.getInstance().isLogin()) {
            LogUtils.logError("syn", gson.toJson(jsLoginEntity));
            return gson.toJson(jsLoginEntity);
        }
        jsLoginEntity.setUserid(DataUserPreferences.getInstance().getCurrentUserId());
        jsLoginEntity.setOpenid(DataUserPreferences.getInstance().getCurrentOpenId());
        jsLoginEntity.setLogintype(DataUserPreferences.getInstance().getLoginType());
        // A single clock read feeds both the timestamp field and the hash, so the two always
        // match.
        long currentTime = System.currentTimeMillis();
        jsLoginEntity.setTimestamp(currentTime);

        // By default the check is md5(code + openid + fixed string + time); for login type 0 both
        // values are replaced below, with the code becoming "0".
        String code = StringHelper.randomNumericString();
        String md5 = HashUtil.md5(code + DataUserPreferences.getInstance().getCurrentOpenId() + "SALT_PLACEHOLDER" + currentTime);

        // login type 0: the check is built from the stored password instead of the code
        if (DataUserPreferences.getInstance().getLoginType() == 0) {
            md5 = HashUtil.md5(HashUtil.md5(DataUserPreferences.getInstance().getCurrentPassword() + "SALT_PLACEHOLDER") + currentTime);
            code = "0";
        }
        jsLoginEntity.setCode(code);
        jsLoginEntity.setMd5check(md5);

        return gson.toJson(jsLoginEntity);
    }

}
