/*
 * Downloads an updated APK in the background, reports progress in a foreground notification and
 * hands the file to the installer on success. onStartCommand sets the shared
 * BatteryState.downloading flag so that repeated starts are ignored. It then resolves the download
 * directory and APK path, shows the notification and starts a DownloadTask thread. That thread
 * calls downloadFile, checks the result with hasInstalledAppSignature and posts what 0 (install)
 * or 1 (failure) to UpdateHandler. The handler resets the flag, then either installs the APK or
 * opens the unknown-sources settings, and stops the service.
 */
package com.peltavan.android.full.user.publics.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.main.ui.activity.MainActivity;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.network.ServerSetting;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;

import unnamed.ActivityStack;
import unnamed.AndroidVersion;
import unnamed.AppRouter;
import unnamed.AppStateManager;
import unnamed.BatteryState;
import unnamed.BadgeHelper;
import unnamed.MainChannelLookup;
import unnamed.ToastUtils;
import unnamed.UrlConfig;
import unnamed.MediaFileUtils;

/**
 * 新版本升级下载
 *
 */
public class DownloadService extends Service {

    /**
     * 下载目录
     */
    public File downloadDir = null;
    /**
     * Target file for the APK, PeltaVan.apk directly under the resolved storage root; it is
     * assigned only when external storage is mounted.
     */
    public File apkFile = null;
    /**
     * Created with the no-argument Handler constructor while the service is being constructed, so
     * it uses that thread's looper; DownloadTask and downloadFile post to it from the worker
     * thread.
     */
    public final UpdateHandler uiHandler = new UpdateHandler(this);
    /**
     * Zero, used as the start value of the byte and percent counters and as the boundary between a
     * real download and an empty one.
     */
    public static final int NONE;

    static {
        NONE = 0;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // 在 Service 销毁时移除所有消息，回收内存
        if (uiHandler != null) {
            // Messages still queued by the worker thread are dropped, so handleMessage does not
            // run install or failure steps after destruction.
            uiHandler.removeCallbacksAndMessages(null);
        }
        // 移除前台通知
        stopForeground(true);
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @SuppressWarnings("deprecation")
    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // 正在下载时重复启动无效
        if (null != intent && !BatteryState.downloading) {
            BatteryState.downloading = true;
            // 只提示一次更新
            ToastUtils.show(R.string.update_start_toast);
            // 外部存储已挂载时设置下载路径
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                // UrlConfig.init runs lazily before UrlConfig.storageRoot is read; both paths come
                // from the same storage root.
                if (!UrlConfig.initialized) {
                    UrlConfig.init();
                }
                String downloadPath = MediaFileUtils.resolvePath(UrlConfig.storageRoot);
                downloadDir = new File(downloadPath);
                if (!UrlConfig.initialized) {
                    UrlConfig.init();
                }
                String apkPath = new File(MediaFileUtils.resolvePath(UrlConfig.storageRoot), "PeltaVan.apk").getPath();
                apkFile = new File(apkPath);
            }
            Context context = getApplicationContext();
            new Notification.Builder(context);
            PendingIntent.getActivity(this, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);
            showProgressNotification(getString(R.string.app_name), getString(R.string.update_ing));
            // 开启新线程，下载新版本
            Thread t = new Thread(new DownloadTask());
            t.start();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * @param notificationTitle   通知标题
     * @param notificationContent 通知内容
     */
    public final void showProgressNotification(final String notificationTitle, final String notificationContent) {
        // On API 31 and above, nothing is posted or promoted to the foreground while the app is in
        // the background; on older versions this check does not apply.
        if (!App.instance.isInForeground() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return;
        }
        // 检查通知栏渠道
        AppStateManager appStateManager = AppStateManager.getInstance();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (null == MainChannelLookup.findChannel(appStateManager.notificationManager)) {
                // 日志（无输出）
                TextUtils.isEmpty("没有创建通知栏渠道成功");
                appStateManager.createNotificationChannel();
            }
        }
        final int downloadNotificationIcon = R.mipmap.ic_download;
        final int installNotificationIcon = R.mipmap.ic_launcher;
        final PendingIntent downloadPendingIntent;
        long[] vibrates = new long[1];
        vibrates[0] = 0L;
        final Bitmap immutableLargeBitmap = BitmapFactory.decodeResource(App.instance.getResources(), installNotificationIcon);
        Intent intent = new Intent(App.instance, MainActivity.class);
        // Both branches use FLAG_IMMUTABLE; below API 31, FLAG_CANCEL_CURRENT also replaces any
        // existing PendingIntent with request code 1 for MainActivity.
        downloadPendingIntent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.getActivity(App.instance, 1, intent, PendingIntent.FLAG_IMMUTABLE) :
                PendingIntent.getActivity(App.instance, 1, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification.Builder builder = new Notification.Builder(App.instance)
                .setOngoing(true)
                .setContentTitle(notificationTitle)
                .setContentText(notificationContent)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(downloadNotificationIcon)
                .setVibrate(vibrates)
                .setLargeIcon(immutableLargeBitmap)
                .setContentIntent(downloadPendingIntent);
        if (AndroidVersion.isSupported()) {
            BadgeHelper.applyBadge(builder);
        }
        // Every call reuses notification id 2, so each progress update replaces the same ongoing
        // notification instead of adding a new one.
        Notification onGoingNotification = builder.build();
        onGoingNotification.flags |= Notification.FLAG_FOREGROUND_SERVICE;
        // 启动前台服务
        startForeground(2, onGoingNotification);
    }

    /**
     * 从服务器下载新安装包，下载成功后安装
     */
    public final class DownloadTask implements Runnable {
        public final Message message;

        public DownloadTask() {
            // The Message is obtained once, when the task is constructed on the starting thread,
            // and run sends it at most once, on whichever path ends the task.
            message = DownloadService.this.uiHandler.obtainMessage();
        }

        @Override
        public void run() {
            // The default outcome is success (0); each failure path overwrites it with 1 before
            // sending.
            message.what = 0;
            try {
                // 如果文件路径不存在，重新创建
                if (!downloadDir.exists()) {
                    downloadDir.mkdirs();
                }
                // 如果文件不存在，重新创建
                if (!apkFile.exists()) {
                    // An empty file is created up front; downloadFile later opens it with append
                    // set to false, so an older APK at this path is overwritten.
                    apkFile.createNewFile();
                }
                if (null != MainActivity.versionInfo && !TextUtils.isEmpty(MainActivity.versionInfo.getUpgradeurl())) {
                    // 下载新版本到制定文件
                    String downloadFileUrl = MainActivity.versionInfo.getUpgradeurl();
                    // A positive result is the number of bytes written; -1 comes only from the 404
                    // path, which matches neither branch below.
                    long downloadSize = downloadFile(apkFile, downloadFileUrl);
                    // An empty download is reported as a failure so the downloading flag is reset.
                    if (downloadSize > NONE) {
                        // A downloaded APK whose package name or signer set differs from the
                        // installed app's is reported as a failure and is not installed.
                        if (!hasInstalledAppSignature(apkFile)) {
                            message.what = 1;
                        }
                        uiHandler.sendMessage(message);
                    } else if (downloadSize == NONE) {
                        message.what = 1;
                        uiHandler.sendMessage(message);
                    }
                } else {
                    message.what = 1;
                    uiHandler.sendMessage(message);
                }
            } catch (Exception e) {
                e.printStackTrace();
                message.what = 1;
                uiHandler.sendMessage(message);
            }
        }
    }

    /**
     * 安装包须与当前应用包名一致且签名相同
     */
    @SuppressWarnings("deprecation")
    private boolean hasInstalledAppSignature(File apk) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getPath(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || !getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            // Signers are compared as sets, so order does not matter: archive [A] matches
            // installed [A], while [A, B] against [A] does not. Any exception, including
            // NameNotFoundException from getPackageInfo, yields false.
            return new HashSet<Signature>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 从服务器下载安装包
     */
    public final long downloadFile(File updateFile, String downloadFileUrl) throws Exception {
        UpdateHandler updateHandler = this.uiHandler;
        HttpURLConnection httpConnection = null;
        InputStream is = null;
        FileOutputStream fileOutputStream = null;
        try {
            // 统计已下载量
            long downloadSize = NONE;
            // 请求服务器
            URL url = new URL(ServerSetting.rewrite(downloadFileUrl));
            // Timeouts and the User-Agent must be set before getContentLength below, because that
            // call opens the connection; it returns -1 when no length is sent.
            httpConnection = (HttpURLConnection)url.openConnection();
            // 设置用户代理
            httpConnection.setRequestProperty("User-Agent", "PacificHttpClient");
            // 连接超时时间
            httpConnection.setConnectTimeout(10_000);
            // 读取超时时间
            httpConnection.setReadTimeout(20_000);
            // 获取文件大小
            final int updateFileSize = httpConnection.getContentLength();
            // A 404 sends a failure message and returns -1, so the caller sends no second failure.
            if (404 == httpConnection.getResponseCode()) {
                // 404;
                Message message = updateHandler.obtainMessage();
                message.what = 1;
                updateHandler.sendMessage(message);
                return -1L;
            }
            is = httpConnection.getInputStream();
            // For error statuses other than 404, the getInputStream call above throws an
            // IOException, which DownloadTask.run turns into a failure message. The output stream
            // truncates the file.
            fileOutputStream = new FileOutputStream(updateFile, false);
            // 缓存
            byte[] buffer = new byte[4 * 1_024];
            // 每次读取的字节数
            int readSize;
            int percent = NONE;
            while ((readSize = is.read(buffer)) > 0) {
                fileOutputStream.write(buffer, 0, readSize);
                downloadSize += readSize;
                // When the server sends no usable length (-1 or 0), progress percents are skipped.
                if (updateFileSize > 0) {
                    int percentTotal = (int)(downloadSize * 100 / ((long)updateFileSize));
                    // percent is the next threshold to report: below 10% every whole percent is
                    // shown, after that every 10 points. For example, the first chunk at 0% shows
                    // and sets 1, reaching 9% sets 10, and 10% sets 20. A jump from 12% to 35%
                    // shows 35% and sets 30, so the next chunk at 36% shows again and sets 40.
                    if (percentTotal >= percent) {
                        if (percentTotal < 10) {
                            percent = percentTotal + 1;
                        } else {
                            percent += 10;
                        }
                        String percentText = (downloadSize * 100 / ((long)updateFileSize)) + "%";
                        // This runs on the worker thread and calls startForeground again with the
                        // same notification id.
                        showProgressNotification(getString(R.string.update_ing), percentText);
                    }
                }

            }
            return downloadSize;
        } finally {
            // Cleanup runs on every exit, including the 404 return and exceptions; an exception
            // from close propagates to the catch in run and becomes a failure message.
            if (httpConnection != null) {
                httpConnection.disconnect();
            }
            if (null != is) {
                is.close();
            }
            if (null != fileOutputStream) {
                fileOutputStream.close();
            }
        }
    }

    /**
     * 用于更新UI和安装
     */
    public final class UpdateHandler extends Handler {

        public final DownloadService service;

        public UpdateHandler(DownloadService bean) {
            service = bean;
        }

        @Override
        public final void handleMessage(Message msg) {
            switch (msg.what) {
                // 下载完成
                case 0:
                    BatteryState.downloading = false;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        Context context = App.instance;
                        // 没有安装未知应用权限;
                        if (context == null || !context.getPackageManager().canRequestPackageInstalls()) {
                            // 跳转权限
                            Intent installUnknownAppSources = new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES");
                            // Without permission to install unknown apps, or with no App.instance,
                            // the settings screen is opened from MainActivity with request code
                            // 177 if MainActivity is on the stack; otherwise nothing is shown, and
                            // in either case the APK is not installed here.
                            if (null != ActivityStack.findActivity(MainActivity.class)) {
                                ((MainActivity) ActivityStack.findActivity(MainActivity.class)).startActivityForResult(installUnknownAppSources, 177);
                            }
                        } else {
                            //  下载完成,安装最新版本
                            AppRouter.getInstance().installApk(service.apkFile);
                        }
                    } else {
                        //  下载完成,安装最新版本
                        AppRouter.getInstance().installApk(service.apkFile);
                    }
                    // Reached in every success branch, whether the installer was started or the
                    // settings screen was opened.
                    service.stopSelf();
                    break;
                // 下载失败
                case 1:
                    // Failure shows the error, resets the flag and stops the service.
                    service.showProgressNotification(service.getString(R.string.app_name), service.getString(R.string.no_network_download_fail_toast));
                    BatteryState.downloading = false;
                    ToastUtils.show(R.string.no_network_download_fail_toast);
                    service.stopSelf();
                    break;
                // Any other what value only stops the service and leaves BatteryState.downloading
                // unchanged.
                default:
                    service.stopSelf();
                    break;
            }
        }
    }
}
