package unnamed;

import android.content.Intent;

import com.peltavan.android.full.user.mine.ui.activity.BackupActivity;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Shared callback whose behaviour is selected by {@link #typeId}; {@link #target} is the object it acts on.
 */
public final class ResultHandler implements Consumer<Object> {
    /**
     * Decides which branch of accept runs: 0, the backup file's save picker (the other kinds are
     * in UnreachedDispatchBranches).
     */
    public final int typeId;
    /**
     * Each branch casts this to the type that branch expects. A mismatched typeId/target pair
     * fails with ClassCastException when the callback fires.
     */
    public final Object target;

    public ResultHandler(Object target, int typeId) {
        this.typeId = typeId;
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.typeId) {
            case 0: {
                // Starts the system "create document" picker, so the user chooses where the backup
                // file is written.
                BackupActivity activity = (BackupActivity) this.target;
                File file = (File) obj;
                activity.dismissLoading();
                // The file is kept on the activity so it is still there when the picker returns.
                activity.pendingFile = file;
                Intent intent = new Intent("android.intent.action.CREATE_DOCUMENT");
                intent.addCategory("android.intent.category.OPENABLE");
                intent.setType("application/octet-stream");
                LocalBackupManager.getInstance();
                String backupType = activity.backupScope;
                String nameTag = BackupActivity.getFileNameTag();
                // The timestamp has 14 digits, to the second. Two backups taken within the same
                // second get the same suggested name.
                String timestamp = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date());
                StringBuilder builder = new StringBuilder();
                // Builds the suggested name as prefix_tag_timestamp.glbak. The prefix depends on
                // whether backupType is exactly "case".
                builder.append("case".equals(backupType) ? "\u4e2a\u6848\u8bb0\u5f55\u5907\u4efd"
                        : "\u804a\u5929\u8bb0\u5f55\u5907\u4efd").append("_").append(nameTag).append("_");
                intent.putExtra("android.intent.extra.TITLE", builder.append(timestamp).append(".glbak").toString());
                // The chosen location comes back under request code 101.
                activity.startActivityForResult(intent, 101);
                return;
            }
            default:
                // Its other kinds (2, 3, 4, 6, 7 and the view model's failure) are built by nothing that
                // runs: UnreachedDispatchBranches keeps them.
                return;
        }
    }
}
