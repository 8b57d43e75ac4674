/*
 * Tests BackupActivity, opened with backup type 1. Setting a password uploads a chat backup that
 * then appears in the activity's list, and restoring it with the same password ends in a restart
 * offer. A three-character password is refused with a toast. Uploads and restores finish off the
 * main thread, so waitFor polls a condition while idling the main looper. Each test starts with a
 * freshly built PrefsCache that has the privacy flag set.
 */
package com.peltavan.android.full.user.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import org.robolectric.RuntimeEnvironment;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.TestServer;
import com.peltavan.android.full.user.mine.ui.activity.BackupActivity;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.PrefsCache;

/** docs/mine.md, job 7: BackupActivity backs the chat messages up to the cloud and restores them; a short password is refused. */
@RunWith(RobolectricTestRunner.class)
public class BackupActivityTest {

    /**
     * A JUnit rule, so its set-up and tear-down wrap every test method.
     */
    @Rule
    public TestServer server = new TestServer();

    /** A fresh process that agreed to the privacy policy (the toasts wait on it). */
    @Before
    public void freshProcess() {
        PrefsCache.instance = null;
        // The cache was nulled on the line above, so getInstance builds a new one. commit writes
        // synchronously, before any toast is shown.
        PrefsCache.getInstance().prefs.edit().putBoolean("USER_IS_AGREE_PRIVACY_690", true).commit();
    }

    private BackupActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BackupActivity.class)
                .putExtra("extra_backup_type", 1);
        BackupActivity activity = Robolectric.buildActivity(BackupActivity.class, intent).setup().get();
        // The loop advances the looper by up to 50 × 100 ms, so 5 s of looper clock, and stops as
        // soon as the list has items. It returns even if the list stays empty.
        for (int i = 0; i < 50 && activity.items.isEmpty(); i++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        return activity;
    }

    @Test
    public void aChatBackupGoesToTheCloudAndComesBackWithItsPassword() throws Exception {
        // The user is logged in to the messaging manager before the activity reads its chats.
        V2TIMManager.getInstance().login("110003", "", null);
        BackupActivity activity = open();
        BackupActivity.showSetPasswordDialog(activity);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_password)).setText("123456");
        ((EditText) dialog.findViewById(R.id.et_password_confirm)).setText("123456");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TextView count = activity.findViewById(R.id.tv_backup_count);
        waitFor(() -> activity.items.size() == 1);
        assertEquals("已备份 1/3", count.getText().toString()); // uploaded and registered

        // A RecyclerView creates no rows until it is measured and laid out. Laying it out at
        // 1080×1920 binds row 0, so its view holder is not null.
        activity.backupList.measure(0, 0);
        activity.backupList.layout(0, 0, 1080, 1920);
        activity.backupList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_restore).performClick();
        AlertDialog password = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) password.findViewById(R.id.et_password)).setText("123456");
        password.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The toast count is taken before the restore, so any failure toast can be detected.
        int toasts = ShadowToast.shownToastCount();
        // The wait ends on either outcome: the restart dialog or a new toast.
        waitFor(() -> restartOffered() || ShadowToast.shownToastCount() > toasts);
        assertEquals(toasts, ShadowToast.shownToastCount()); // no failure's message
        assertTrue(restartOffered()); // 恢复成功: 立即重启 / 稍后
    }

    private static boolean restartOffered() {
        // The method checks that the latest dialog is an appcompat AlertDialog and that its
        // positive button reads 立即重启. The null check is needed because a dialog may have no
        // positive button.
        return ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE) != null
                && "立即重启".contentEquals(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).getText());
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // The loop polls up to 600 times, 50 ms of real sleep each, so about 30 s. On timeout it
        // returns silently, and the assertions that follow report the failure.
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        // A final idle runs whatever was posted after the last check.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aShortPasswordIsRefused() {
        BackupActivity activity = open();
        BackupActivity.showSetPasswordDialog(activity);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_password)).setText("123");
        ((EditText) dialog.findViewById(R.id.et_password_confirm)).setText("123");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The toast is shown through the main looper, so the looper is idled before the toast is
        // read.
        ShadowLooper.idleMainLooper();
        assertEquals("密码最少6位", ShadowToast.getTextOfLatestToast());
    }
}
