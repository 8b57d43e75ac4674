package com.peltavan.android.full.user.publics.util;

import android.os.Build;

/**
 * 系统版本判断
 */
public class VersionUtils {

    /** Android 8.0 (API 26) and above: notification channels. */
    public static boolean isAtLeastO() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /** Android 7.0 (API 24) and above: files are shared through content URIs with a read grant. */
    public static boolean isSupportedVersion() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    /** Android 4.4 (API 19) and above: the status bar can be translucent over the content. */
    public static boolean isTranslucentStatusBar() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    public static boolean isTranslucentStatusSupported() {
        return isTranslucentStatusBar();
    }
}
