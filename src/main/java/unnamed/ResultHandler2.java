package unnamed;

import android.app.Application;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.mine.ui.activity.CounselorApplyActivity;
import com.peltavan.android.full.user.mine.ui.activity.CounselorApplyStatusActivity;
import com.peltavan.android.full.user.mine.ui.activity.ListenerUserInfoEditActivity;
import com.peltavan.android.full.user.mine.ui.activity.UserInfoEditActivity;

import java.util.ArrayList;

/**
 * The same dispatch pattern applies: classId 3 and any unlisted value go to default, which expects
 * a BackupNotesViewModel target.
 */
public final class ResultHandler2 implements Consumer2, QualificationImageAdapter.OnRemoveListener {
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
      case 0:
         CertifiedTrainingViewModel trainingViewModel = (CertifiedTrainingViewModel)target;
         BaseResponse trainingResponse = (CertifiedTrainingResponse)value;
         // A null payload is posted as null.
         CertifiedTrainingResponse.CertifiedTrainingNode trainingNode = (CertifiedTrainingResponse.CertifiedTrainingNode)trainingResponse.getData();
         trainingViewModel.trainingLiveData.postValue(trainingNode);
         break;
      case 1:
         BackupViewModel backupViewModel = (BackupViewModel)target;
         Throwable deleteError = (Throwable)value;
         StringBuilder message = new StringBuilder();
         message.append("删除失败：");
         message.append(deleteError.getMessage());
         // setValue, unlike the postValue calls here, must run on the main thread.
         backupViewModel.audienceState.setValue(message.toString());
         break;
      case 2:
         UserInfoEditActivity activity = (UserInfoEditActivity)target;
         BaseResponse applyResponse = (ApplyInfoResponse)value;
         int defaultValue = CounselorApplyStatusActivity.DEFAULT_VALUE;
         activity.dismissLoading();
         // Loading is always dismissed, but navigation is skipped when the activity is finishing
         // or destroyed.
         if (!activity.isFinishing() && !activity.isDestroyed()) {
            ApplyInfoResponse.ApplyInfo applyInfo = (ApplyInfoResponse.ApplyInfo)applyResponse.getData();
            // Missing apply info or status -1 opens the application form; any other status opens
            // the status page.
            if (applyInfo != null && applyInfo.getStatus() != -1) {
               CounselorApplyStatusActivity.onStartActivity();
            } else {
               CounselorApplyActivity.onStartActivity();
            }
         }
         break;
      case 4:
         PresenterState presenterState = (PresenterState)target;
         ApiResponse2 response = (ApiResponse2)value;
         presenterState.loading.postValue(true);
         break;
      case 5:
         ((ImageUploadViewModel2)target).itemLiveData.postValue((UploadResponse.Item)((UploadResponse)value).getData());
         break;
      default:
         BackupNotesViewModel notesViewModel = (BackupNotesViewModel)target;
         Throwable notesError = (Throwable)value;
         LiveEvent<String> errorMessage = notesViewModel.errorMessage;
         Application application = notesViewModel.application;
         ErrorMessageBuilder.postErrorMessage(application, application, notesError, errorMessage);
      }

   }

   @Override
   public void onRemoveItem(HomeItem item) {
      ListenerUserInfoEditActivity activity = (ListenerUserInfoEditActivity) this.target;
      ArrayList<String> imageUrls = activity.imageUrls;
      // Only the first URL that matches is removed.
      if (item != null && item.getImageUrl() != null) {
         for (int i = 0; i < imageUrls.size(); i++) {
            if (item.getImageUrl().equals(imageUrls.get(i))) {
               // The list is copied before removal so the earlier state can be restored.
               activity.previousImageUrls = new ArrayList<>(imageUrls);
               activity.imageUrls.remove(i);
               activity.syncQualificationAdapter();
               ProfileUploadViewModel viewModel = activity.userInfoViewModel;
               // This copy is taken after removal, so the upload receives the remaining URLs
               // regardless of later edits.
               ArrayList<String> remainingUrls = new ArrayList<>(activity.imageUrls);
               // When offline, the removal stays local and no upload starts.
               if (!NetworkStatus.getInstance().isConnected()) {
                  return;
               }
               // While an upload is running, the removal is kept locally and a tip is shown
               // instead of starting a second upload.
               if (viewModel.uploading) {
                  viewModel.toastRes.postValue(R.string.qualification_upload_busy_tip);
                  return;
               }
               // The flag is set before the start event and the upload, so a removal arriving
               // meanwhile sees it as busy.
               viewModel.uploading = true;
               viewModel.uploadStarted.postValue(null);
               viewModel.uploadQualifications(remainingUrls);
               return;
            }
         }
      }
   }
}
