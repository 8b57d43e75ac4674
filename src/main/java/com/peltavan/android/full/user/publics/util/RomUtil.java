/*
 * Detects the device's vendor system by reading system properties with the getprop command, and
 * caches the result. The first isRom call probes a fixed list of properties in order, then falls
 * back to the display build string and then the manufacturer. It stores the chosen name, version,
 * brand and model in static fields, and later calls only compare against the cached name. The isX
 * helpers wrap isRom, while isHarmony asks a vendor class through reflection instead.
 */
package com.peltavan.android.full.user.publics.util;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 设备手机ROM判断
 */
public class RomUtil {

    /**
     * ROM对比
     *
     * @param rom ROM名称
     * @return true是，false否
     */
    public static boolean isRom(String rom) {
        // Once romName is set, properties are not probed again and only the comparison runs.
        if (romName != null) {
            return romName.equals(rom);
        }
        brand = Build.BRAND;
        model = Build.MODEL;
        // The first property that returns a non-empty line wins, so the order of these checks
        // decides the result when several are present.
        if (!TextUtils.isEmpty(romVersion = getProp("ro.miui.ui.version.name"))) {
            romName = "MIUI";
        } else if (!TextUtils.isEmpty(romVersion = getProp("ro.build.version.emui"))) {
            romName = "EMUI";
        } else if (!TextUtils.isEmpty(romVersion = getProp("ro.build.version.opporom"))) {
            romName = "OPPO";
        } else if (!TextUtils.isEmpty(romVersion = getProp("ro.vivo.os.version"))) {
            romName = "VIVO";
        } else if (!TextUtils.isEmpty(romVersion = getProp("ro.smartisan.version"))) {
            romName = "SMARTISAN";
        } else {
            romVersion = Build.DISPLAY;
            if (romVersion.toUpperCase().contains("FLYME")) {
                romName = "FLYME";
            } else {
                // An unrecognized device reports its upper-cased manufacturer as the name, so
                // isRom matches it only with an upper-case string.
                romVersion = "unknown";
                romName = Build.MANUFACTURER.toUpperCase();
            }
        }

        return romName.equals(rom);
    }

    /**
     * 读取ROM信息
     *
     * @param key 目标
     * @return 信息
     */
    public static String getProp(String key) {
        String line;
        BufferedReader input = null;
        java.lang.Process p = null;
        try {
            // Runs the shell getprop command and keeps only the first output line. readLine gives
            // null when nothing is printed, and TextUtils.isEmpty in isRom treats that like an
            // empty value.
            p = Runtime.getRuntime().exec("getprop " + key);
            input = new BufferedReader(new InputStreamReader(
                    p.getInputStream()), 1024);
            line = input.readLine();
            input.close();
        } catch (IOException ex) {
            android.util.Log.e("Rom", "Unable to read prop " + key, ex);
            // An IO failure returns null instead of throwing; the finally block still closes the
            // reader and destroys the process.
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (p != null) {
                p.destroy();
            }
        }

        return line;
    }

    /**
     * Null until the first isRom call fills it; that null check is what makes the result cached.
     */
    private static String romName;
    private static String romVersion;
    /** The device's brand and model, read by the first isRom call (null until then). */
    public static String brand;
    public static String model;

    /**
     * 是否是EMUI
     *
     * @return true是，false否
     */
    public static boolean isEmui() {
        return isRom("EMUI");
    }

    /**
     * 是否是Flyme
     *
     * @return true是，false否
     */
    public static boolean isFlyme() {
        return isRom("FLYME");
    }

    /**
     * 是否是MIUI
     *
     * @return true是，false否
     */
    public static boolean isMiui() {
        return isRom("MIUI");
    }

    /**
     * 是否是OPPO
     *
     * @return true是，false否
     */
    public static boolean isOppo() {
        return isRom("OPPO");
    }

    /**
     * 是否是VIVO
     *
     * @return true是，false否
     */
    public static boolean isVivo() {
        return isRom("VIVO");
    }

    /**
     * 是否是鸿蒙系统: HarmonyOS devices name their OS brand through com.huawei.system.BuildEx.
     *
     * @return true是，false否
     */
    public static boolean isHarmony() {
        try {
            Class<?> buildEx = Class.forName("com.huawei.system.BuildEx");
            // getOsBrand is static, so invoke gets a null target. A missing class, a missing
            // method or any other exception reads as not HarmonyOS.
            return "harmony".equalsIgnoreCase(String.valueOf(buildEx.getMethod("getOsBrand").invoke(null)));
        } catch (Exception e) {
            return false;
        }
    }

}
