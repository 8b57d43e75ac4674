/*
 * Turns a failed cloud-backup delete into a message on BackupViewModel.audienceState, and removes
 * a qualification image from a ListenerUserInfoEditActivity. onDelete matches the clicked item
 * against the activity's imageUrls after resolving each URL, removes the first match, refreshes
 * the grid, then submits the remaining list through the activity's ProfileUploadViewModel when the
 * network is up and no upload is running.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.mine.ui.activity.ListenerUserInfoEditActivity;

import java.util.ArrayList;

/**
 * classId 1: a cloud backup could not be deleted (BackupDeleteListener); onDelete: the listener's
 * qualification image removed. The other classIds, which nothing builds, are in UnreachedDispatchBranches.
 */
public final class ResultHandler2 implements Consumer<Object>, ImageGridAdapter.OnDeleteListener {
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
         backupViewModel.audienceState.setValue(message.toString());
         break;
      }

   }

   /** The listener's qualification grid (ListenerUserInfoEditActivity): an image's delete button. */
   @Override
   public void onDelete(HomeItem item) {
      // target must be that activity; the cast runs even when item is null.
      ListenerUserInfoEditActivity activity = (ListenerUserInfoEditActivity) this.target;
      ArrayList<String> imageUrls = activity.imageUrls;
      if (item != null && item.getImageUrl() != null) {
         for (int i = 0; i < imageUrls.size(); i++) {
            // the grid shows each image under its resolved URL
            if (item.getImageUrl().equals(AppRouter.resolveUrl(imageUrls.get(i)))) {
               // The list is copied as it was before the removal and stored on the activity.
               activity.previousImageUrls = new ArrayList<>(imageUrls);
               activity.imageUrls.remove(i);
               activity.syncQualificationAdapter();
               ProfileUploadViewModel viewModel = activity.userInfoViewModel;
               ArrayList<String> remainingUrls = new ArrayList<>(activity.imageUrls);
               // Offline, the removal stays local only: no upload starts and no message is posted.
               if (!NetworkUtils.isConnected()) {
                  return;
               }
               // The uploading flag keeps a second submission from starting; a busy tip goes to
               // failLiveData instead.
               if (viewModel.uploading) {
                  viewModel.failLiveData.postValue(R.string.qualification_upload_busy_tip);
                  return;
               }
               viewModel.uploading = true;
               viewModel.loadingLiveData.postValue(null);
               viewModel.submitImages(remainingUrls);
               // Returning at the first match means a duplicate URL later in the list stays in
               // place.
               return;
            }
         }
      }
   }
}
