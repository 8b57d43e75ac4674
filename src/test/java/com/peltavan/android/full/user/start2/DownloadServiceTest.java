/*
 * Drives DownloadService against the TestServer: the version the main screen offers, packages that
 * are missing, empty or unsigned, the installer intent, and a start while a download is running.
 * BatteryState.downloading is the shared flag the tests poll; the service is expected to set it
 * while downloading and clear it when done, and the download helper waits on it. The outcome is
 * read from the text of the last foreground notification, so each failure case compares it with
 * the download-failed string.
 */
package com.peltavan.android.full.user.start2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.google.gson.Gson;
import com.peltavan.android.full.user.TestServer;
import com.peltavan.android.full.user.main.ui.activity.MainActivity;
import com.peltavan.android.full.user.publics.entity.AppUpdateEntity;
import com.peltavan.android.full.user.publics.service.DownloadService;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import unnamed.AppRouter;
import unnamed.BatteryState;
import unnamed.ComposeDialog;
import unnamed.LoginSession;
import unnamed.PrefsCache;
import unnamed.UrlConfig;

/** Job 6: the new version's package downloads from the server; the outcome is reported. */
@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {

    @Rule
    public TestServer server = new TestServer();

    @Before
    public void appInFront() {
        // Mounted external storage is set before the service looks for a download folder.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Progress is shown only while the app is in front.
        Robolectric.buildActivity(Activity.class).setup();
        // The static flag is reset because it outlives each test; a stale true would make the
        // service ignore its start, as the last test shows.
        BatteryState.downloading = false;
        // Each test has its own app and storage: the download folder is resolved again.
        UrlConfig.initialized = false;
    }

    private static DownloadService download(String url) throws InterruptedException {
        // The service is started with an empty Intent, so the package URL reaches it through the
        // static MainActivity.versionInfo, which Gson builds from a JSON holding only upgradeurl.
        MainActivity.versionInfo = new Gson().fromJson("{\"upgradeurl\":\"" + url + "\"}", AppUpdateEntity.class);
        DownloadService service = Robolectric.buildService(DownloadService.class, new Intent()).create().startCommand(0, 1).get();
        // Polls up to 250 times at 20 ms each, about 5 s, while the flag stays true; if the
        // service never raised it, the loop ends at once.
        for (int i = 0; i < 250 && BatteryState.downloading; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return service;
    }

    private static String lastText(DownloadService service) {
        Notification n = shadowOf(service).getLastForegroundNotification();
        // String.valueOf turns a missing text into the word null instead of throwing.
        return String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    @Test
    public void newVersionIsOfferedAndAnUnsignedPackageIsReportedAsFailed() throws Exception {
        PrefsCache.instance = null;
        LoginSession.instance = null;
        // The server.release property is in force only while the main screen starts and waits for
        // its update dialog; finally clears it even if the wait throws.
        System.setProperty("server.release", "6.9.3");
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
            for (int i = 0; i < 250 && !(ShadowDialog.getLatestDialog() instanceof ComposeDialog); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            System.clearProperty("server.release");
        }
        ((ComposeDialog) ShadowDialog.getLatestDialog()).handleOkClick(null);
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        DownloadService service = Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1).get();
        for (int i = 0; i < 250 && BatteryState.downloading; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(BatteryState.downloading);
        // 256 * 1024 is 262,144 bytes, the whole package from the server, so the download itself
        // succeeded and only the install check failed.
        assertEquals(256 * 1024, service.apkFile.length());
        assertTrue(service.apkFile.getPath().endsWith("download" + File.separator + "PeltaVan.apk"));
        // The package is not signed as the app is, so it is not installed: the failure is shown.
        assertEquals(service.getString(com.peltavan.android.full.user.R.string.no_network_download_fail_toast), lastText(service));
    }

    @Test
    public void missingPackageIsReportedAsFailed() throws Exception {
        DownloadService service = download("https://files.example/files/none.apk");
        assertFalse(BatteryState.downloading);
        // The file stays at 0 bytes when the server has no such package.
        assertEquals(0, service.apkFile.length());
        assertEquals(service.getString(com.peltavan.android.full.user.R.string.no_network_download_fail_toast), lastText(service));
    }

    @Test
    public void emptyPackageIsReportedAsFailed() throws Exception {
        // Registers an empty body under the name that the URL below ends with.
        server.backend.files.put("empty.apk", new byte[0]);
        DownloadService service = download("https://files.example/files/empty.apk");
        assertFalse(BatteryState.downloading);
        assertEquals(service.getString(com.peltavan.android.full.user.R.string.no_network_download_fail_toast), lastText(service));
    }

    @Test
    public void aDownloadedPackageOpensTheInstaller() throws Exception {
        // A 16-byte file in the cache dir serves as the package handed to installApk.
        File apk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "PeltaVan.apk");
        java.nio.file.Files.write(apk.toPath(), new byte[16]);
        AppRouter.installApk(apk);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // started from the application, so in a task of its own, with the package readable
        assertTrue((install.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void secondStartWhileDownloadingIsIgnored() {
        BatteryState.downloading = true;
        DownloadService service = Robolectric.buildService(DownloadService.class, new Intent()).create().startCommand(0, 1).get();
        // With the flag already true, the service is expected to leave apkFile null; the flag is
        // put back so later tests start with false.
        assertEquals(null, service.apkFile);
        BatteryState.downloading = false;
    }
}
