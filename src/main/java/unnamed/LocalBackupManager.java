/*
 * Stores backup settings in the local_backup preferences file, under keys made of a prefix plus
 * scope and user id, e.g. localbackup_last_im_42. autoBackup reads the user's password and has
 * buildBackupFile collect and encrypt the scope's JSON into a timestamped cache file. It copies
 * that file into either a picked document tree or the public Documents folder, then deletes the
 * cache copy whether or not the copy worked. Only a successful copy records the time and drops the
 * failure key.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;

import com.peltavan.android.full.user.publics.base.App;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import org.json.JSONObject;

/**
 * The local backups of BackupActivity: per scope ("im" chat messages, "case" cases) and user, the
 * auto-backup switch, the last backup time and the last failure, the backup password and the
 * chosen folder (a document tree) or, without one, Documents/蓝湾备份 on the device.
 */
public final class LocalBackupManager {
    /**
     * getTablesFor does not check a scope against SCOPES, so any scope other than "case" maps to
     * the message table.
     */
    public static final Set<String> SCOPES = Collections.unmodifiableSet(new HashSet<>(Arrays.asList("im", "case")));
    public static final Set<String> caseTables = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
            "user_call_records", "user_chat_records", "expert_call_records", "expert_chat_records",
            "soap_reports", "supervision_reports")));
    public static final Set<String> imTables = Collections.singleton("im_messages");

    private static LocalBackupManager instance;

    public final Context context;
    public final SharedPreferences prefs;

    public LocalBackupManager(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences("local_backup", Context.MODE_PRIVATE);
    }

    /**
     * The shared instance uses the application context. The public constructor can still build
     * separate instances over the same preferences file.
     */
    public static synchronized LocalBackupManager getInstance() {
        if (instance == null) {
            instance = new LocalBackupManager(App.instance);
        }
        return instance;
    }

    /** The tables a scope's backup holds: "case" the records and reports, any other the messages. */
    public static Set<String> getTablesFor(String scope) {
        return "case".equals(scope) ? caseTables : imTables;
    }

    public void setAutoBackupEnabled(String scope, String userId, boolean enabled) {
        prefs.edit().putBoolean("localbackup_enabled_" + scope + "_" + userId, enabled).apply();
    }

    public String loadPassword(String userId) {
        return prefs.getString("localbackup_password_" + userId, null);
    }

    public void savePassword(String userId, String password) {
        prefs.edit().putString("localbackup_password_" + userId, password).apply();
    }

    public String getSafUri(String userId) {
        return prefs.getString("localbackup_safuri_" + userId, null);
    }

    public long getLastBackupTime(String scope, String userId) {
        return prefs.getLong("localbackup_last_" + scope + "_" + userId, 0L);
    }

    /** Builds the scope's backup, encrypts it with the user's password and writes it to the backup folder. */
    public void autoBackup(String scope, String userId) throws Exception {
        // A missing password ends the backup with an exception before any file is built.
        String password = loadPassword(userId);
        if (password == null) {
            throw new Exception("未设置备份密码");
        }
        File encrypted = buildBackupFile(scope, userId, password);
        String name = encrypted.getName();
        try {
            String safUri = getSafUri(userId);
            if (safUri == null) {
                // With no stored tree URI, the file goes into a folder under the public Documents
                // directory. mkdirs runs only when that folder is missing, and a false result
                // fails the backup.
                File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "蓝湾备份");
                if (!dir.isDirectory() && !dir.mkdirs()) {
                    throw new Exception("无法创建备份文件夹");
                }
                copy(encrypted, new java.io.FileOutputStream(new File(dir, name)));
            } else {
                ContentResolver resolver = context.getContentResolver();
                Uri tree = Uri.parse(safUri);
                // Documents cannot be created on a tree URI itself. The tree's root document is
                // therefore built from it, and the new file is created under that folder.
                Uri folder = DocumentsContract.buildDocumentUriUsingTree(tree, DocumentsContract.getTreeDocumentId(tree));
                Uri document = DocumentsContract.createDocument(resolver, folder, "application/octet-stream", name);
                if (document == null) {
                    throw new Exception("无法写入所选文件夹");
                }
                copy(encrypted, resolver.openOutputStream(document));
            }
        } finally {
            // Runs even when copying throws, so each run leaves no encrypted file behind in the
            // cache folder.
            encrypted.delete();
        }
        // Reached only after the copy succeeded. One edit stores the time in milliseconds and
        // removes any recorded failure for this scope and user.
        prefs.edit().putLong("localbackup_last_" + scope + "_" + userId, System.currentTimeMillis())
                .remove("localbackup_failed_" + scope + "_" + userId).apply();
    }

    /** The scope's data, encrypted with the password, in a .glbak file in the cache folder. */
    public File buildBackupFile(String scope, String userId, String password) throws Exception {
        BackupJsonBuilder builder = new BackupJsonBuilder();
        JSONObject json = "case".equals(scope) ? builder.collectBackupData() : builder.collectImMessages();
        String prefix = "case".equals(scope) ? "个案记录备份" : "聊天记录备份";
        // The name joins the scope's prefix, the user id and a yyyyMMddHHmmss stamp in local time,
        // so one user's backups differ by the second they were made.
        String name = prefix + "_" + userId + "_"
                + new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date()) + ".glbak";
        File encrypted = new File(context.getCacheDir(), name);
        BackupUtils.encryptBackup(json.toString(), encrypted, password);
        return encrypted;
    }

    private static void copy(File file, OutputStream out) throws Exception {
        try (InputStream in = new FileInputStream(file); OutputStream o = out) {
            // Copies in 8 KB chunks. read returns -1 only at end of file, and write uses the byte
            // count actually read, so the last short chunk is written exactly.
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                o.write(buffer, 0, read);
            }
        }
    }
}
