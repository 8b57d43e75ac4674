/*
 * Builds the request parameter maps. Common parameters describe the client and the time, and user
 * parameters add identity fields plus a signature. TreeMap keeps the keys in sorted order.
 */
package com.peltavan.android.full.user.publics.network;

import unnamed.StringHelper;

import unnamed.HashUtil;

import android.os.Build;

import com.peltavan.android.full.user.main.db.DataUserPreferences;
import com.peltavan.android.full.user.publics.db.DataPreferences;
import unnamed.PrefsCache;

import java.util.TreeMap;

public class MajorEx {

    public static TreeMap<String, Object> getCommonParams(long time) {

        TreeMap<String, Object> params = new TreeMap<>();
        params.put("usertype", DataPreferences.getInstance().getCurrentUserType());
        params.put("system", "android");
        params.put("version", "6.9.2");
        // 设备信息仅在允许时上报
        if (DataPreferences.getInstance().isAgreePrivacy690()) {
            params.put("IMEI", PrefsCache.getInstance().getUtDid());
            params.put("devicename", Build.MODEL);
        }
        params.put("timestamp", time);
        return params;
    }

    public static TreeMap<String, Object> getUserParams(long time) {
        TreeMap<String, Object> params = getCommonParams(time);
        params.put("userid", DataUserPreferences.getInstance().getCurrentUserId());
        params.put("openid", DataUserPreferences.getInstance().getCurrentOpenId());
        params.put("logintype", DataUserPreferences.getInstance().getLoginType());
        String random = StringHelper.randomNumericString();
        // Default signature: the md5 of a random numeric code, the open id, a constant salt and
        // the timestamp, with the random code sent as the code parameter.
        String md5str = HashUtil.md5(random + DataUserPreferences.getInstance().getCurrentOpenId() + "YOUR_SIGN_SALT" + time);
        // For login type 0 the signature is md5(md5(password + salt) + time) instead, and code is
        // fixed at "0", so the random value is discarded.
        if (DataUserPreferences.getInstance().getLoginType() == 0) {
            md5str = HashUtil.md5(HashUtil.md5(DataUserPreferences.getInstance().getCurrentPassword() + "YOUR_SIGN_SALT") + time);
            random = "0";
        }
        params.put("code", random);
        params.put("md5check", md5str);
        return params;
    }

}
