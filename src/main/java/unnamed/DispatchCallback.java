package unnamed;

import io.reactivex.functions.Consumer;

import io.reactivex.Flowable;

import androidx.lifecycle.LiveData;

import android.app.Application;

import com.peltavan.android.full.user.publics.ui.view.TagFlowLayout;

/**
 * One listener class serving several targets; kind selects which target type accept casts to.
 */
public final class DispatchCallback implements Consumer, TagFlowLayout.OnTagClickListener {
   public final Object target;
   public final int kind;

   public DispatchCallback(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public void onTagClick(int position) {
      // target must be an ExpertDetailFragment whenever this is used as a tag listener.
      ExpertDetailFragment fragment = (ExpertDetailFragment) this.target;
      DataAdapter adapter = fragment.certifiedAdapter;
      if (adapter != null) {
         TagListBean itemBean = (TagListBean) adapter.getItem(position);
         if (itemBean != null) {
            ExpertListViewModel viewModel = fragment.viewModel;
            if (viewModel != null) {
               int skillTypeId = itemBean.getId();
               RemoteApi.getInstance();
               // Requests run on the IO scheduler and deliver results on the main thread, so
               // LiveData can be updated directly.
               Flowable request = RemoteApi.getSkillTrainingDetail(skillTypeId, 0).subscribeOn(Schedulers.IO).observeOn(AndroidSchedulers.mainThread());
               ViewModelCallback onResult = new ViewModelCallback(viewModel, 1);
               ServerApi onError = new ServerApi(viewModel, 0);
               CallbackObserver observer = new CallbackObserver<>(onResult, onError);
               request.subscribe(observer);
               // Added to searchDisposables so the view model can dispose the request when it
               // clears.
               viewModel.searchDisposables.add(observer);
            }
         }
      }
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
            backupViewModel.stateData.postValue(null);
            backupViewModel.resultData.postValue(null);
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
