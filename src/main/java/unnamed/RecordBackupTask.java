/*
 * Runs a whole backup while blocking the calling thread: it collects data as JSON, encrypts it
 * into a cache file, uploads that file and registers the upload with a signed request. Before
 * encryption, upload and registration it posts a status text to createState. A latch turns the
 * upload callback into a blocking wait. Upload and registration failures surface as exceptions
 * from call.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import io.reactivex.Flowable;

import org.json.JSONObject;

// Builds an encrypted backup file, uploads it and registers it with the server.
public final class RecordBackupTask implements Callable {
    public final BackupViewModel viewModel;
    public final String encryptKey;

    public RecordBackupTask(BackupViewModel viewModel, String encryptKey) {
        this.viewModel = viewModel;
        this.encryptKey = encryptKey;
    }

    @Override
    public Object call() throws Exception {
        BackupViewModel vm = this.viewModel;

        BackupJsonBuilder builder = new BackupJsonBuilder();
        JSONObject json;
        // backupType 2 collects case data and names the file as a case backup; any other value
        // collects IM messages.
        if (vm.backupType == 2) {
            json = builder.collectBackupData();
        } else {
            json = builder.collectImMessages();
        }
        String summary = builder.summary.toString();
        String plainText = json.toString();

        vm.createState.postValue("正在加密...");
        String userId = LoginSession.getInstance().getUserId();
        String timestamp = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date());
        String typeLabel = vm.backupType == 2 ? "case" : "im";

        StringBuilder sb = new StringBuilder();
        Set<String> caseTables = unnamed.LocalBackupManager.caseTables;
        String prefix = "case".equals(typeLabel) ? "个案记录备份" : "聊天记录备份";
        // The name is prefix_userId_timestamp.glbak, with a 14-digit yyyyMMddHHmmss timestamp in
        // the default locale; the same name becomes the last segment of the upload path
        // backups/userId/name.
        sb.append(prefix).append("_").append(userId).append("_").append(timestamp).append(".glbak");
        String filename = sb.toString();
        String ossObject = HmsLogUtils.concatStrings("backups/", userId, "/", filename);

        Context context = vm.context;
        File encryptedFile = new File(context.getCacheDir(), filename);
        BackupUtils.encryptBackup(plainText, encryptedFile, this.encryptKey);
        // The size is captured here because the file is deleted before registration needs it.
        long fileSize = encryptedFile.length();

        vm.createState.postValue("正在上传...");
        GeiliApi api = GeiliApi.getInstance();
        api.initOssClients();

        // One-element arrays let the anonymous listener hand results back, and the latch count of
        // 1 is released by whichever callback fires first.
        Object[] resultHolder = new Object[1];
        Exception[] errorHolder = new Exception[1];
        CountDownLatch latch = new CountDownLatch(1);
        GeiliApi.uploadFile(new GeiliApi.UploadListener() {
                    @Override
                    public void onUploadSuccess(String objectName, String filePath) {
                        resultHolder[0] = objectName;
                        latch.countDown();
                    }

                    @Override
                    public void onUploadFailure(String objectName) {
                        errorHolder[0] = new Exception("上传备份失败");
                        latch.countDown();
                    }

                    @Override
                    public void onProgress(long currentSize, long totalSize) {
                    }
                }, encryptedFile.getAbsolutePath(), ossObject);
        // wait for the upload callback
        latch.await();

        // The upload failure is rethrown only after the cache file is deleted; the success path
        // below deletes it too.
        if (errorHolder[0] != null) {
            encryptedFile.delete();
            throw errorHolder[0];
        }
        encryptedFile.delete();

        vm.createState.postValue("正在注册备份...");
        String deviceInfo = Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE;
        GeiliApi currentApi = GeiliApi.getInstance();
        int bt = vm.backupType;
        // The map is created from the current time, then each field is added, with file_size and
        // backup_type going in as boxed numbers.
        TreeMap params = MapSupport.signedMap(System.currentTimeMillis());
        params.put("filename", filename);
        params.put("oss_object", ossObject);
        params.put("file_size", fileSize);
        params.put("app_version", "8.3.60");
        params.put("data_summary", summary);
        params.put("device_info", deviceInfo);
        params.put("backup_type", bt);
        Flowable response = GeiliApi.wrapFlowable(GeiliApi.apiService.post(
                "https://api.backup-host.example/cgibinv5/registerbackup", params));

        // Blocks until the registration request has completed. An error fails the backup, and so
        // does an empty completion: the server must return a value.
        response.blockingFirst();
        // Reached only after a registration value arrives; the returned string carries no data.
        return "ok";
    }
}
