/*
 * Works out the app's storage folders, creates them, and hands out their paths. init picks a root,
 * on external storage when it is mounted with write access and under the private files folder
 * otherwise. It then creates log, image, voice, cache and download folders inside that root and
 * gives the log folder to LogUtils. The getters only read static fields that init sets, so init
 * must run first. The name helpers build user-prefixed, time-stamped file names for the voice and
 * image folders.
 */
package com.peltavan.android.full.user.publics.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.peltavan.android.full.user.main.db.DataUserPreferences;

import java.io.File;

/**
 * 路径工具类
 */
public class PathUtil {
    /**
     * 基础目录
     */
    private static String rootDirPath;
    /**
     * 日志目录
     */
    private static String logDirPath;
    /**
     * 图片目录
     */
    private static String imageDirPath;
    /**
     * 音频目录
     */
    private static String voiceDirPath;
    /**
     * 缓存目录
     */
    private static String cacheDirPath;
    /**
     * 下载目录
     */
    private static String downloadDirPath;

    static {
        if (!TextUtils.isEmpty(DataUserPreferences.getInstance().getCurrentUserId())) {
            String prefix = DataUserPreferences.getInstance().getCurrentUserId() + "_";
        }
    }

    /**
     * 确认是否存在基础目录，如果不存在创建
     *
     * @return 状态，true存在或创建成功，否则失败
     */
    private static boolean ensureRootDir(Context application) {
        // Example: with storage unmounted, a files folder of /data/files and package p, the root
        // becomes /data/files/p/GEILI.
        if (isExternalStorageMounted()) {
            rootDirPath = Environment.getExternalStorageDirectory() + File.separator + "GEILI";
        } else {
            rootDirPath = application.getFilesDir().getPath() + File.separator + application.getPackageName() + File.separator + "GEILI";
        }

        // The result reports whether FileUtil.ensureDir found or made the folder. init does not
        // check it, so the path field is set even when the folder could not be made.
        return FileUtil.ensureDir(new File(rootDirPath));
    }

    /**
     * 判断用户是否挂载外部存储
     *
     * @return true是，false否
     */
    public static boolean isExternalStorageMounted() {
        // Only a writable mount counts; a read-only mount returns false and sends the root to
        // internal storage.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }

    /**
     * 确认是否存在日志目录，如果不存在创建
     *
     * @return 状态，true存在或创建成功，否则失败
     */
    private static boolean ensureLogDir() {
        if (isExternalStorageMounted()) {
            // The path is built on rootDirPath, so ensureRootDir must have run. While rootDirPath
            // is still null the string would begin with "null", and the same holds for the other
            // folder methods.
            logDirPath = rootDirPath + File.separator + "logs";
        } else {
            logDirPath = rootDirPath + File.separator + "logs";
        }

        return FileUtil.ensureDir(new File(logDirPath));
    }

    /**
     * 确认是否存在图片目录，如果不存在创建
     *
     * @return 状态，true存在或创建成功，否则失败
     */
    private static boolean ensureImageDir() {
        if (isExternalStorageMounted()) {
            imageDirPath = rootDirPath + File.separator + "images";
        } else {
            imageDirPath = rootDirPath + File.separator + "images";
        }

        return FileUtil.ensureDir(new File(imageDirPath));
    }

    /**
     * 确认是否存在语音目录，如果不存在创建
     *
     * @return 状态，true存在或创建成功，否则失败
     */
    private static boolean ensureVoiceDir() {
        if (isExternalStorageMounted()) {
            voiceDirPath = rootDirPath + File.separator + "voices";
        } else {
            voiceDirPath = rootDirPath + File.separator + "voices";
        }
        return FileUtil.ensureDir(new File(voiceDirPath));
    }

    /**
     * 确认是否存在缓存目录，如果不存在创建
     *
     * @return 状态，true存在或创建成功，否则失败
     */
    private static boolean ensureCacheDir() {
        if (isExternalStorageMounted()) {
            cacheDirPath = rootDirPath + File.separator + "cache";
        } else {
            cacheDirPath = rootDirPath + File.separator + "cache";
        }
        return FileUtil.ensureDir(new File(cacheDirPath));
    }

    /**
     * 确认是否存在下载目录，如果不存在创建
     *
     * @return 状态，true存在或创建成功，否则失败
     */
    private static boolean ensureDownloadDir() {
        if (isExternalStorageMounted()) {
            downloadDirPath = rootDirPath + File.separator + "downloads";
        } else {
            downloadDirPath = rootDirPath + File.separator + "downloads";
        }
        return FileUtil.ensureDir(new File(downloadDirPath));
    }

    /**
     * 创建新语音文件名
     *
     * @return 语音文件名
     */
    public static String newVoiceFileName() {
        // The prefix is the current user id plus an underscore, or "AMR_" when no user id is set.
        // For user 42 at millisecond 1700000000000 the name is 42_1700000000000.amr.
        return (!TextUtils.isEmpty(DataUserPreferences.getInstance().getCurrentUserId()) ? DataUserPreferences.getInstance().getCurrentUserId() + "_" : "AMR_")
                + System.currentTimeMillis() + ".amr";
    }

    /**
     * 获取文件路径
     *
     * @param fileName 文件名
     * @return 语音文件路径
     */
    public static String getVoiceFilePath(String fileName) {
        // java.io.File resolves the leading separator on the child under the parent, giving the
        // voice folder plus the file name.
        return new File(getVoiceDirPath(), File.separator + fileName)
                .getAbsolutePath();
    }

    /**
     * 获取基础目录路径: the app's local storage root, which every local file path starts with
     *
     * @return 基础目录路径
     */
    public static String getLocalRootPath() {
        return FileUtil.formatPath(rootDirPath);
    }

    /**
     * 获取缓存文件夹路径
     *
     * @return 缓存文件夹路径
     */
    public static String getCacheDirPath() {
        return FileUtil.formatPath(cacheDirPath);
    }

    /**
     * 获取下载文件夹路径
     *
     * @return 下载文件夹路径
     */
    public static String getDownloadDirPath() {
        return FileUtil.formatPath(downloadDirPath);
    }

    /**
     * 获取图片文件夹路径
     *
     * @return 图片文件夹路径
     */
    public static String getImageDirPath() {
        return FileUtil.formatPath(imageDirPath);
    }

    /**
     * 创建新图片文件名
     *
     * @return 图片文件名
     */
    public static String newImageFileName() {
        // Same pattern as voice names, with an "IMG_" fallback and a .jpg suffix.
        return (!TextUtils.isEmpty(DataUserPreferences.getInstance().getCurrentUserId()) ? DataUserPreferences.getInstance().getCurrentUserId() + "_" : "IMG_")
                + System.currentTimeMillis() + ".jpg";
    }

    /**
     * 获取文件路径
     *
     * @param fileName 文件名
     * @return 图片文件路径
     */
    public static String getImageFilePath(String fileName) {
        return new File(getImageDirPath(), File.separator + fileName)
                .getAbsolutePath();
    }

    /**
     * 获取语音文件夹路径
     *
     * @return 语音文件夹路径
     */
    public static String getVoiceDirPath() {
        return FileUtil.formatPath(voiceDirPath);
    }

    /**
     * 初始化文件夹路径设置
     *
     * @param application 程序上下文
     */
    public static void init(Context application) {
        // The root must be resolved first, because each later step builds its path from
        // rootDirPath.
        ensureRootDir(application);
        ensureLogDir();
        ensureImageDir();
        ensureVoiceDir();
        ensureCacheDir();
        ensureDownloadDir();

        // Hands the log folder just resolved to LogUtils through its static field.
        LogUtils.logDirectory = logDirPath;
    }
}
