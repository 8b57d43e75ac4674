// Stand-in for Tencent Bugly (com.tencent.bugly.crashreport): no crash reports are sent; it keeps
// the user id that reports would carry.
package com.tencent.bugly.crashreport;

public final class CrashReport {
    private static volatile String userId;

    private CrashReport() {
    }

    public static void setUserId(String id) {
        userId = id;
    }
}
