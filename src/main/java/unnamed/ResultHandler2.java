package unnamed;

import io.reactivex.functions.Consumer;

/**
 * classId 1: a cloud backup could not be deleted (BackupDeleteListener). The other classIds and
 * the qualification removal, which nothing builds, are in UnreachedDispatchBranches.
 */
public final class ResultHandler2 implements Consumer<Object> {
   public final int classId;
   public final Object target;

   public ResultHandler2(Object target, int classId) {
      this.classId = classId;
      this.target = target;
   }

   @Override
   public void accept(Object value) {
      int classId = this.classId;
      Object target = this.target;
      switch(classId) {
      case 1:
         BackupViewModel backupViewModel = (BackupViewModel)target;
         Throwable deleteError = (Throwable)value;
         StringBuilder message = new StringBuilder();
         message.append("删除失败：");
         message.append(deleteError.getMessage());
         // setValue, unlike the postValue calls here, must run on the main thread.
         backupViewModel.audienceState.setValue(message.toString());
         break;
      }

   }

}
