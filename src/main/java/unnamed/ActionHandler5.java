package unnamed;

import android.app.Application;
import android.util.Log;
import android.view.View;

import com.peltavan.android.full.user.article.ui.activity.ExpertPublishArticleOneActivity;
import com.peltavan.android.full.user.mine.ui.activity.AddCertifiedTrainingActivity;
import com.peltavan.android.full.user.mine.ui.activity.BackupActivity;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.base.ListListeners;

import java.util.ArrayList;

/**
 * One class serves several callbacks. classId selects the branch in accept, and target must be the
 * type that branch casts to, or a ClassCastException follows. The two click handlers ignore
 * classId and cast target directly.
 */
public final class ActionHandler5 implements ItemClickListener, Consumer2, ListListeners.OnItemChildClickListener {
   public final int classId;
   public final Object target;

   public ActionHandler5(Object target, int classId) {
      this.classId = classId;
      this.target = target;
   }

   @Override
   public void accept(Object value) {
      int classId = this.classId;
      Object target = this.target;
      // classId 3 and any unlisted value fall through to default, which expects a
      // QuestionListViewModel2 target.
      switch(classId) {
      case 1:
         BackupActivity backupActivity = (BackupActivity)target;
         Throwable backupError = (Throwable)value;
         int zeroValue = BackupActivity.ZERO_VALUE;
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
      case 2:
         ((UiUpdateFunction2)target).invoke(value);
         break;
      case 4:
         ScreenViewModel screenViewModel = (ScreenViewModel)target;
         Throwable screenError = (Throwable)value;
         Application screenApplication = screenViewModel.application;
         String errorText = ErrorMessages.getMessage(screenApplication, screenError);
         // postValue is used, so this branch may run off the main thread. The error text is posted
         // before enabled is restored.
         screenViewModel.errorLiveData.postValue(errorText);
         screenViewModel.enabledLiveData.postValue(true);
         break;
      case 5:
         HomeViewModel homeViewModel = (HomeViewModel)target;
         HomeInfoResponse response = (HomeInfoResponse)value;
         Log.w("PERF_STARTUP", "HomeViewModel.getHomeInfo DONE, since app=" + (System.currentTimeMillis() - App.appStartTime) + "ms");
         // When data is null, nothing is cached and no list is posted, so observers keep their
         // previous values.
         if (response.getData() != null) {
            PrefsCache prefsCache = PrefsCache.getInstance();
            JsonHelper jsonHelper = new JsonHelper();
            String homeJson = jsonHelper.toJson(response.getData());
            // The cache is written before the lists are posted.
            PreferenceUtils.putStringPreference(prefsCache.prefs, "HomeCache", homeJson);
            homeViewModel.bannerList.postValue(response.getData().getBanners());
            homeViewModel.categoryList.postValue(response.getData().getCategories());
            homeViewModel.expertList.postValue(response.getData().getExperts());
            homeViewModel.courseList.postValue(response.getData().getCourses());
            homeViewModel.articleList.postValue(response.getData().getArticles());
            homeViewModel.activityList.postValue(response.getData().getActivities());
         }
         break;
      case 6:
         QuestionDetailViewModel detailViewModel = (QuestionDetailViewModel)target;
         Throwable detailError = (Throwable)value;
         LiveEvent<String> toastMessage = detailViewModel.toastMessage;
         Application detailApplication = detailViewModel.application;
         ErrorMessageBuilder.postErrorMessage(detailApplication, detailApplication, detailError, toastMessage);
         break;
      default:
         QuestionListViewModel2 listViewModel = (QuestionListViewModel2)target;
         Throwable listError = (Throwable)value;
         LiveEvent<String> errorMessage = listViewModel.errorMessage;
         Application listApplication = listViewModel.application;
         ErrorMessageBuilder.postErrorMessage(listApplication, listApplication, listError, errorMessage);
         // The refresh is marked finished only after the error message has been posted.
         listViewModel.refreshDone.postValue(true);
      }

   }

   @Override
   public void onItemChildClick(BaseListAdapter adapter, View view, int position) {
      AddCertifiedTrainingActivity activity = (AddCertifiedTrainingActivity)this.target;
      // position must be inside items; a null entry is ignored.
      IdNamePair item = activity.hasCertificateAdapter.items.get(position);
      if (item == null) {
         return;
      }

      activity.hasCertificateAdapter.removeItem(item);
   }

   @Override
   public void onItemClick(View view, int position) {
      ExpertPublishArticleOneActivity activity = (ExpertPublishArticleOneActivity)this.target;
      ArrayList entries = activity.caseTypeDialog.items;
      CaseTypeEntry entry;
      // A null list or an out-of-range position yields no entry, and nothing is selected.
      if (entries != null && position >= 0 && position < entries.size()) {
         entry = (CaseTypeEntry)entries.get(position);
      } else {
         entry = null;
      }

      if (entry != null) {
         activity.caseTypeItem.setRightText(entry.getName());
         CaseTypeDialog dialog = activity.caseTypeDialog;
         int caseTypeId = entry.getId();
         CaseTypeAdapter adapter = dialog.adapter;
         adapter.selectedPosition = caseTypeId;
         // Every row is refreshed so the previously selected row is redrawn as well.
         adapter.notifyItemRangeChanged(0, adapter.getItemCount());
         activity.publishViewModel.setCaseType(entry.getId());
      }

      // The dialog is dismissed in every case, including an invalid position.
      activity.caseTypeDialog.dismiss();
   }
}
