/*
 * Downloads a push message's act package, unpacks it and points the notification's extras at the
 * unpacked folder; it also gives the notification an expandable text style. downloadAct fetches a
 * zip into a per-package documents folder under a millisecond-time name and unpacks it into an
 * ACT- prefixed sibling folder. It then copies the archive's top-level folder into that output,
 * deletes the archive and queues a CleanupTask over the package folder. applyStyle is independent
 * of the download and sets a BigTextStyle only when the platform check passes.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import com.meizu.cloud.pushinternal.DebugLogger;
import com.meizu.cloud.pushsdk.handler.MessageV3;
import com.meizu.cloud.pushsdk.handler.MessageV4;
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;
import com.meizu.cloud.pushsdk.util.MinSdkChecker;
import com.meizu.cloud.pushsdk.util.MzSystemUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

public final class ActVideoPushNotification extends BasePushNotification {
    public ActVideoPushNotification(Context context, PushNotificationBuilder pushNotificationBuilder) {
        super(context, pushNotificationBuilder);
    }

    @Override
    public final void downloadAct(Notification notification, MessageV3 messageV3) {
        MessageV4 messageV4 = MessageV4.parse(messageV3);
        // Without act video settings there is nothing to download, so the method returns before
        // any file work and before the cleanup task is queued.
        if (messageV4.getActVideoSetting() == null) {
            DebugLogger.e("AbstractPushNotification", "only wifi can download act");
            return;
        }
        // A Wi-Fi-only setting blocks the download unless Wi-Fi is connected; this return also
        // skips the cleanup task.
        if (messageV4.getActVideoSetting().isWifiDisplay() && !NetworkUtils.isWifiConnected(context)) {
            DebugLogger.e("AbstractPushNotification", "only wifi can download act");
            return;
        }
        // Per-package working folder: every archive and extraction for this package lands here,
        // and the CleanupTask at the end sweeps it.
        String str = MzSystemUtils.getDocumentsPath(context) + "/pushSdkAct/" + messageV3.getUploadDataPackageName();
        // The millisecond time names both the archive and its output folder, e.g. a value of 123
        // gives archive 123 and folder ACT-123.
        String string = String.valueOf(System.currentTimeMillis());
        String actUrl = messageV4.getActVideoSetting().getActUrl();
        // An empty URL skips download and extraction but still reaches the cleanup task below.
        if (!TextUtils.isEmpty(actUrl)) {
            DownloadRequest.Builder requestBuilder = new DownloadRequest.Builder<>(actUrl, str, string);
            // Only a successful download result leads to extraction; otherwise control falls
            // through to cleanup.
            if (LibraryStatics.parseResponse(new DownloadRequest<>(requestBuilder)).isSuccess()) {
                DebugLogger.i("AbstractPushNotification", "down load " + actUrl + " success");
                String str2 = str + File.separator + "ACT-" + string;
                File file = new File(StringUtils2.concat(str, File.separator, string));
                File file2 = new File(str2);
                String absolutePath = file2.getAbsolutePath();
                DebugLogger.i("ZipExtractTask", "Extract mInput file = " + file.toString());
                DebugLogger.i("ZipExtractTask", "Extract mOutput file = " + file2.toString());
                long startMillis = SystemClock.currentThreadTimeMillis();
                // Running total of bytes written over all entries; the result counts as extracted
                // only if this ends above zero.
                long j = 0;
                ZipFile zipFile = null;
                // Name of the top-level directory inside the archive
                String tempDirName = null;
                // Set only after the top-level folder was copied into the output, so the later
                // delete removes that folder only in this case.
                boolean copied = false;
                try {
                    zipFile = new ZipFile(file);
                    Enumeration<? extends ZipEntry> entries = zipFile.entries();
                    while (entries.hasMoreElements()) {
                        ZipEntry entry = entries.nextElement();
                        if (!entry.isDirectory()) {
                            String name = entry.getName();
                            // An entry name containing ../ aborts the loop; the generic Exception
                            // handler below catches it, so files written before it stay and j
                            // keeps its count.
                            if (name != null && name.contains("../")) {
                                throw new Exception("Unsafe zip file");
                            }
                            // The first file entry's leading path segment is taken as the
                            // archive's top-level folder, e.g. clip/video.mp4 gives clip; a name
                            // with no slash gives the whole name.
                            if (tempDirName == null && name != null) {
                                tempDirName = name.split("/")[0];
                                DebugLogger.i("ZipExtractTask", "Extract temp directory=" + file2 + "/" + tempDirName);
                            }
                            if (name != null) {
                                File file3 = new File(file2, name);
                                // A failed mkdirs is only logged; opening the output stream then
                                // throws a FileNotFoundException, which the IOException handler
                                // below catches.
                                if (!file3.getParentFile().exists()) {
                                    if (file3.getParentFile().mkdirs()) {
                                        DebugLogger.i("ZipExtractTask", "Make Destination directory=" + file3.getParentFile().getAbsolutePath());
                                    } else {
                                        DebugLogger.i("ZipExtractTask", "Can't make destination directory=" + file3.getParentFile().getAbsolutePath());
                                    }
                                }
                                FileOutputStream fileOutputStream = new FileOutputStream(file3);
                                // The output stream is closed in finally so a failed copy does not
                                // leak it.
                                try {
                                    j += LibraryStatics.copyStream(zipFile.getInputStream(entry), fileOutputStream);
                                } finally {
                                    fileOutputStream.close();
                                }
                            }
                        }
                    }
                    String tempDirPath = file2 + "/" + tempDirName;
                    // When the top-level folder path differs from the output path, the folder is
                    // copied into the output folder itself, e.g. ACT-123/clip into ACT-123.
                    if (!absolutePath.equals(tempDirPath)) {
                        FileUtils.copyDirectory(tempDirPath, absolutePath);
                        copied = true;
                    }
                } catch (ZipException e) {
                    DebugLogger.e("ZipExtractTask", "ZipException :" + e.toString());
                } catch (IOException e) {
                    DebugLogger.e("ZipExtractTask", "Extracted IOException:" + e.toString());
                } catch (Exception e) {
                    DebugLogger.e("ZipExtractTask", "Extracted Exception " + e.toString());
                } finally {
                    // The archive is closed whatever happened during extraction, and a failure to
                    // close is only logged.
                    if (zipFile != null) {
                        try {
                            zipFile.close();
                        } catch (IOException e) {
                            DebugLogger.e("ZipExtractTask", "Extracted IOException:" + e.toString());
                        }
                    }
                }
                long endMillis = SystemClock.currentThreadTimeMillis();
                DebugLogger.i("ZipExtractTask", "Extract file " + file + ", UseTime =" + (endMillis - startMillis));
                // The nested top-level folder is removed only after it was copied, so its files
                // are not lost.
                if (copied) {
                    FileUtils.deleteDirectory(file2 + "/" + tempDirName);
                }
                // The downloaded archive is deleted after extraction whether or not it succeeded.
                if (file.exists()) {
                    DebugLogger.i("ZipExtractTask", ((file.delete() ? new StringBuilder("Delete file:") : new StringBuilder("Can't delete file:")).append(file.toString()).append(" after extracted.")).toString());
                }
                // Success depends only on bytes written, so a run that wrote some files before
                // failing still counts.
                boolean z = j > 0;
                DebugLogger.i("AbstractPushNotification", "zip file " + z);
                if (z) {
                    Bundle bundle = new Bundle();
                    bundle.putString("path", str2);
                    Bundle bundle2 = new Bundle();
                    bundle2.putBundle("big", bundle);
                    // The extras are nested as flyme.active, then big, then path pointing at the
                    // ACT- folder, and are added only when video notifications are supported.
                    if (MinSdkChecker.isSupportVideoNotification()) {
                        notification.extras.putBundle("flyme.active", bundle2);
                    }
                }
            }
        }
        // Queued on every call that passed the settings and Wi-Fi checks, whether or not the
        // download worked.
        CleanupTask cleanupTask = new CleanupTask(str);
        ExecutorHolder.getExecutor().execute(cleanupTask);
    }

    @Override
    public final void applyStyle(Notification.Builder builder, MessageV3 messageV3) {
        // On unsupported platforms the builder's style is left unchanged.
        if (MinSdkChecker.isSupportNotificationBuild()) {
            Notification.BigTextStyle bigTextStyle = new Notification.BigTextStyle();
            bigTextStyle.setBigContentTitle(messageV3.getTitle());
            bigTextStyle.bigText(messageV3.getNotificationStyle().getExpandableText());
            builder.setStyle(bigTextStyle);
        }
    }
}
