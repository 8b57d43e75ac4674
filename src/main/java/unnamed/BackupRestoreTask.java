/*
 * Downloads, decrypts and restores one server-side backup as a Callable. It asks the server for
 * the backup's download URL, streams the file into the app cache and decrypts it with the given
 * key. The plaintext then goes to ImRestorer for the tables chosen by the view model's backup
 * type. Progress text is posted to the view model's createState LiveData, and every failure is
 * raised as an Exception with a message.
 */
package unnamed;

import com.peltavan.android.full.user.publics.network.ServerSetting;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.tencent.imsdk.v2.V2TIMManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.Callable;

import javax.crypto.AEADBadTagException;

import org.json.JSONObject;

// Callable 类：执行后台任务
public final class BackupRestoreTask implements Callable {
    public final BackupViewModel service;
    public final int backupId;
    public final String key;

    public BackupRestoreTask(BackupViewModel service, int backupId, String key) {
        this.service = service;
        this.backupId = backupId;
        this.key = key;
    }

    @Override
    public final Object call() throws Exception {
        BackupViewModel backupViewModel = service;
        MutableLiveData<String> status = backupViewModel.createState;

        long now = System.currentTimeMillis();
        // Request parameters are a map signed with the current time, plus the backup id.
        TreeMap params = MapSupport.signedMap(now);
        params.put("backup_id", backupId);
        String response = backupViewModel.request("getbackupurl", params);
        JSONObject json = new JSONObject(response);
        int code = json.optInt("code");
        // Any code other than 1 is a failure; the server's msg is used, or a fixed default when
        // msg is absent.
        if (code != 1) {
            String msg = json.optString("msg", "\u83b7\u53d6\u4e0b\u8f7d\u94fe\u63a5\u5931\u8d25");
            throw new Exception(msg);
        }
        String downloadUrl = json.getJSONObject("data").getString("download_url");
        // postValue is used because LiveData.postValue may be called from a thread other than the
        // main one.
        status.postValue("");
        String fileName = "restore_temp.glbak";
        Context context = backupViewModel.context;
        File cacheDir = context.getCacheDir();
        File tempFile = new File(cacheDir, fileName);

        // The URL is passed through ServerSetting.rewrite before the request, and execute() blocks
        // this thread until the response arrives.
        okhttp3.Request request = new okhttp3.Request.Builder().url(ServerSetting.rewrite(downloadUrl)).build();
        okhttp3.OkHttpClient dohServer = backupViewModel.client;
        InputStream inputStream = dohServer.newCall(request).execute().body().byteStream();
        try {
            try (FileOutputStream fileOutputStream = new FileOutputStream(tempFile)) {
                // Copies in 8 KB chunks until read returns -1 at end of stream.
                byte[] byteArray = new byte[8192];
                while (true) {
                    int read = inputStream.read(byteArray);
                    if (read == -1) {
                        break;
                    }
                    fileOutputStream.write(byteArray, 0, read);
                }
            }
        } catch (Throwable e) {
            // On a copy failure the stream is closed here and any close error is attached as
            // suppressed, so the original error is the one rethrown.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Throwable closeError) {
                    e.addSuppressed(closeError);
                }
            }
            throw e;
        }
        inputStream.close();
        status.postValue("");
        byte[] byteArray;
        // The temp file is deleted in finally, so the encrypted copy does not stay in the cache
        // whether decryption succeeds or fails.
        try {
            byteArray = BackupUtils.decryptBackup(tempFile, this.key);
        } catch (AEADBadTagException e) {
            throw new Exception("");
        } catch (IllegalArgumentException e) {
            String errorMessage = e.getMessage();
            throw new Exception(errorMessage);
        } finally {
            tempFile.delete();
        }
        status.postValue("\u6b63\u5728\u6062\u590d\u6570\u636e...");
        // Backup type 2 restores the "case" scope; any other type uses the empty scope, which also
        // requires a logged-in IM user.
        String scope = backupViewModel.backupType == 2 ? "case" : "";
        Set<String> tables = LocalBackupManager.getTablesFor(scope);
        if ("".equals(scope)) {
            String loginUser = V2TIMManager.getInstance().getLoginUser();
            if (loginUser == null || loginUser.isEmpty()) {
                throw new Exception("\u804a\u5929\u6d88\u606f\u6062\u590d\u9700\u8981 IM \u767b\u5f55\uff0c\u8bf7\u91cd\u542f App \u540e\u518d\u8bd5");
            }
        }
        ImRestorer imRestorer = new ImRestorer();
        imRestorer.restoreFromBackup(byteArray, tables);
        // Only tables that were both restored and requested count; if there are none, the restore
        // is reported as a failure.
        HashSet restored = new HashSet<>(imRestorer.restoredTables);
        restored.retainAll(tables);
        if (restored.isEmpty()) {
            String errorMessage = "\u8be5\u5907\u4efd\u4e0d\u5305\u542b"
                    + (backupViewModel.backupType == 2 ? "" : "")
                    + "";
            throw new Exception(errorMessage);
        }
        return "";
    }
}
