package unnamed;

import io.reactivex.functions.Consumer;

import androidx.lifecycle.LiveData;

import android.app.Application;

/**
 * One listener class serving several targets; kind selects which target type accept casts to.
 * Its tag-click side (kind 2, the expert detail's certified skills) is that screen's own
 * onCertifiedTagClick now.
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
         // Posting null clears the result so observers see no stale data.
         case 0:
            ((ErrorLiveHolder)this.target).resultData.postValue(null);
            break;
         case 1:
            BackupViewModel backupViewModel = (BackupViewModel)this.target;
            backupViewModel.eventState.postValue(null);
            backupViewModel.restoreState.postValue(null);
            break;
         case 3:
            // The response is unused; any successful submit marks submitted true.
            ApiResponses response = (ApiResponses)value;
            SubmitHandler handler = (SubmitHandler)this.target;
            handler.submitted.postValue(true);
            break;
         case 4:
            ErrorViewModel errorViewModel = (ErrorViewModel) this.target;
            String realErrorMessage = errorViewModel.toErrorMessage((Throwable)value);
            errorViewModel.errorMessage.postValue(realErrorMessage);
            break;
         case 5:
            VersionInfo it = (VersionInfo)value;
            MainPresenter presenter = (MainPresenter) this.target;
            if (it.getData() != null) {
               PrefsCache prefsCache = PrefsCache.getInstance();
               String versionStatus = it.getData().getVersionStatus();
               // The status is saved even when no newer version exists.
               prefsCache.prefs.edit().putString("VERSION_STATUS", versionStatus).apply();

               if (it.getData().hasNewerVersion()) {
                  PrefsCache updatePrefsCache = PrefsCache.getInstance();
                  String version = it.getData().getVersion();
                  // Records the offered version under IsNoneUpdate before posting the update info.
                  PreferenceUtils.putStringPreference(updatePrefsCache.prefs, "IsNoneUpdate", version);
                  presenter.updateInfo.postValue(it.getData());
               }
            }
            break;
         // Any kind other than 0, 1, 3, 4 or 5, including 2, lands here and expects a Throwable
         // with a BackupErrorHandler target.
         default:
            Throwable throwable = (Throwable)value;
            BackupErrorHandler backupErrorHandler = (BackupErrorHandler)this.target;
            LiveEvent<String> errorEvent = backupErrorHandler.errorEvent;
            Application application = backupErrorHandler.application;
            ErrorMessageBuilder.postError(application, application, throwable, errorEvent);
      }

   }
}
