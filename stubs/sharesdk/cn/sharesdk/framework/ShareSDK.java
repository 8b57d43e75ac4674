// Stand-in for ShareSDK (cn.sharesdk): hands out one platform object per platform name.
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {
    /** The stand-in account that showUser signs in; the setting sharesdk.user picks another. */
    static final String standInUser = System.getProperty("sharesdk.user", "1");

    private static final Map<String, Platform> PLATFORMS = new HashMap<>();

    private ShareSDK() {
    }

    /** The platform of this name (Wechat.NAME, QQ.NAME, ...), or null for an unknown name. */
    public static synchronized Platform getPlatform(String name) {
        Platform platform = PLATFORMS.get(name);
        if (platform == null) {
            if (Wechat.NAME.equals(name)) {
                platform = new Wechat();
            } else if (WechatMoments.NAME.equals(name)) {
                platform = new WechatMoments();
            } else if (QQ.NAME.equals(name)) {
                platform = new QQ();
            } else if (QZone.NAME.equals(name)) {
                platform = new QZone();
            } else {
                return null;
            }
            PLATFORMS.put(name, platform);
        }
        return platform;
    }

    /** The screen a platform's sign-in would show over; the stand-in shows none. */
    public static void setActivity(Context activity) {
    }

    public static void setEnableAuthTag(boolean enable) {
    }
}
