/*
 * Turns a failed RxJava emission into a toast for a profile view model. accept casts the value to
 * Throwable, gets the view model's error message for it and posts that to toastLiveData. The
 * switch has only a default branch, so every kind takes this path.
 */
package unnamed;

public final class DelegatingCallback implements io.reactivex.functions.Consumer<Object> {
   public final int kind;
   public final Object target;

   public DelegatingCallback(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public void accept(Object o) {
      switch (this.kind) {
         default: {
            // ListenerUserInfoEditActivity's nickname was refused: the reason is shown.
            ProfileUploadViewModel profileViewModel = (ProfileUploadViewModel) this.target;
            profileViewModel.toastLiveData.postValue(profileViewModel.getErrorMessage((Throwable) o));
            return;
         }
      }
   }
}
