package com.peltavan.android.full.user.mine;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import org.robolectric.RuntimeEnvironment;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.TestServer;
import com.peltavan.android.full.user.mine.ui.activity.BackupActivity;

import java.util.TreeMap;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.MapSupport;
import unnamed.PrefsCache;

/** Issue 8, job 7: BackupActivity lists the cloud backups and checks a new backup's password. */
@RunWith(RobolectricTestRunner.class)
public class BackupActivityTest {

    @Rule
    public TestServer server = new TestServer();

    /** A fresh process that agreed to the privacy policy (the toasts wait on it). */
    @Before
    public void freshProcess() {
        PrefsCache.instance = null;
        PrefsCache.getInstance().prefs.edit().putBoolean("USER_IS_AGREE_PRIVACY_690", true).commit();
    }

    private BackupActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BackupActivity.class)
                .putExtra("extra_backup_type", 1);
        BackupActivity activity = Robolectric.buildActivity(BackupActivity.class, intent).setup().get();
        for (int i = 0; i < 50 && activity.items.isEmpty(); i++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        return activity;
    }

    @Test
    public void listsTheBackupsOnTheServer() throws Exception {
        BackupActivity probe = open();
        TreeMap<String, Object> params = MapSupport.signedMap(System.currentTimeMillis());
        params.put("filename", "聊天记录备份_1.glbak");
        params.put("oss_object", "backups/1/聊天记录备份_1.glbak");
        params.put("backup_type", 1);
        probe.viewModel.request("registerbackup", params);

        BackupActivity activity = open();
        assertEquals(1, activity.items.size());
        assertEquals("已备份 1/3", ((TextView) activity.findViewById(R.id.tv_backup_count)).getText().toString());
    }

    @Test
    public void aShortPasswordIsRefused() {
        BackupActivity activity = open();
        BackupActivity.showSetPasswordDialog(activity);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_password)).setText("123");
        ((EditText) dialog.findViewById(R.id.et_password_confirm)).setText("123");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("密码最少6位", ShadowToast.getTextOfLatestToast());
    }
}
