package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.peltavan.android.full.user.mine.ui.activity.BackupActivity;

/** After the restore warning: opens the document picker for the backup file. */
public final class ChooseFileClickListener implements DialogInterface.OnClickListener {
    public final BackupActivity activity;

    public ChooseFileClickListener(BackupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        // The picked file comes back under request code 102.
        activity.startActivityForResult(intent, 102);
    }
}
