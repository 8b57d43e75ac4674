/*
 * Checks a fixed set of runtime permissions. When any are missing, it asks the system for only
 * those and returns false. The user's answer arrives later through the activity's permission
 * result callback, and the caller must check again there.
 */
package com.tencent.qcloud.tim.live.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播与连麦前的权限检查：缺少的权限当场申请，本次返回 false。
 */
public final class PermissionUtils {

    public static final int REQUEST_LIVE_PERMISSIONS = 0x4C;

    private PermissionUtils() {
    }

    /** 观众需麦克风；主播开播另需摄像头 */
    public static boolean checkLivePermission(Activity activity, boolean isAnchor) {
        // isAnchor true asks for audio and camera. isAnchor false asks for audio only.
        return checkLivePermission(activity, isAnchor, isAnchor);
    }

    public static boolean checkLivePermission(Activity activity, boolean isAnchor, boolean needCamera) {
        if (activity == null) {
            return false;
        }
        // The camera is added when either flag is set, so needCamera false cannot drop it for an
        // anchor.
        String[] permissions = needCamera || isAnchor
                ? new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA}
                : new String[]{Manifest.permission.RECORD_AUDIO};
        return checkAndRequestMorePermissions(activity, permissions, REQUEST_LIVE_PERMISSIONS);
    }

    /** 全部已授予返回 true；否则申请未授予的几项并返回 false */
    public static boolean checkAndRequestMorePermissions(Activity activity, String[] permissions, int requestCode) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // An empty permissions array also lands here and returns true without any request.
        if (missing.isEmpty()) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
        return false;
    }
}
