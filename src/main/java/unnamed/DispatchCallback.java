package unnamed;

import io.reactivex.functions.Consumer;

/**
 * One listener class serving several targets; kind selects which target type accept casts to.
 * Its tag-click side (kind 2, the expert detail's certified skills) is that screen's own
 * onCertifiedTagClick now. Only kind 1 (the backup screen's restore) is built; the other kinds
 * stand in UnreachedDispatchBranches.dispatchCallbackOther.
 */
public final class DispatchCallback implements Consumer {
   public final Object target;
   public final int kind;

   public DispatchCallback(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public void accept(Object value) {
      switch(this.kind) {
         case 1:
            BackupViewModel backupViewModel = (BackupViewModel)this.target;
            backupViewModel.eventState.postValue(null);
            backupViewModel.restoreState.postValue(null);
            break;
      }

   }
}
