package com.peltavan.android.full.user.publics.util;

import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件工具类: the folders of PathUtil and the copies into them.
 */
public class FileUtil {

    /**
     * Makes the folder and its parents when missing.
     *
     * @return true when the folder exists afterwards
     */
    public static boolean ensureDir(File dir) {
        return dir.isDirectory() || dir.mkdirs();
    }

    /**
     * A folder path ending in one separator, or "" for no path, so that callers can test a file
     * path against it with startsWith.
     */
    public static String formatPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        return path.endsWith(File.separator) ? path : path + File.separator;
    }

    /**
     * Copies a picture into the image folder under fileName.
     */
    public static boolean copyToDataDirectory(String sourcePath, String fileName) {
        return copyFile(sourcePath, PathUtil.getImageFilePath(fileName));
    }

    /**
     * Copies a voice recording into the voice folder under fileName.
     */
    public static boolean copyToExternalDirectory(String sourcePath, String fileName) {
        return copyFile(sourcePath, PathUtil.getVoiceFilePath(fileName));
    }

    private static boolean copyFile(String sourcePath, String targetPath) {
        if (TextUtils.isEmpty(sourcePath) || !new File(sourcePath).isFile()) {
            return false;
        }
        File target = new File(targetPath);
        if (target.getParentFile() != null) {
            ensureDir(target.getParentFile());
        }
        try (InputStream in = new FileInputStream(sourcePath); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            LogUtils.logError("FileUtil", "copy failed: " + e.getMessage(), e);
            return false;
        }
    }

    /**
     * The length of a local video in seconds, 0 when it cannot be read.
     */
    public static long getVideoDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return TextUtils.isEmpty(ms) ? 0 : Long.parseLong(ms) / 1000;
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
