package unnamed;

import com.peltavan.android.full.user.mine.ui.activity.BackupActivity;

import io.reactivex.functions.Consumer;

/**
 * One class serves several callbacks. classId selects the branch in accept, and target must be the
 * type that branch casts to, or a ClassCastException follows. Only classId 1 (BackupActivity's
 * backup error) is built; the other branches and the two click handlers are in
 * UnreachedDispatchBranches.
 */
public final class BackupErrorConsumer implements Consumer<Object> {
   public final int classId;
   public final Object target;

   public BackupErrorConsumer(Object target, int classId) {
      this.classId = classId;
      this.target = target;
   }

   @Override
   public void accept(Object value) {
      int classId = this.classId;
      Object target = this.target;
      switch(classId) {
      case 1:
         BackupActivity backupActivity = (BackupActivity)target;
         Throwable backupError = (Throwable)value;
         // Backup error path: loading is dismissed, the error is logged and shown, then the auto
         // backup state is re-read.
         backupActivity.dismissLoading();
         StringBuilder logMessage = new StringBuilder();
         logMessage.append("first auto backup error: ");
         logMessage.append(backupError.getMessage());
         ExecutorHolder.logError(logMessage.toString(), backupError);
         StringBuilder tip = new StringBuilder();
         tip.append("已开启，但首次备份失败：");
         tip.append(backupError.getMessage());
         backupActivity.showMsg(tip.toString());
         backupActivity.refreshAutoBackupState();
         break;
      }

   }

}
