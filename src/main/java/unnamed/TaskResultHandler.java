/*
 * Combines several small callbacks in one class. In accept, id chooses which view model type
 * target is cast to and which of its states receives the value. apply instead treats target as a
 * future of a source and returns that source's future. Every case casts both target and value, so
 * an instance must be built with a matching target and id.
 */
package unnamed;

import android.app.Application;
import android.text.TextUtils;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class TaskResultHandler implements Consumer2, AsyncTransform {
   // selects which callback this instance performs in accept
   public final int id;
   /**
    * Cast to a view model in accept or to a ListenableFuture in apply, depending on which
    * interface is called.
    */
   public final Object target;

   public TaskResultHandler(Object target, int id) {
      this.id = id;
      this.target = target;
   }

   @Override
   public void accept(Object value) {
      switch(this.id) {
         case 0:
            // Error case: clears the progress state first, then posts a message only when one
            // could be built, so an empty message leaves the error state as it was.
            ErrorReportingViewModel errorViewModel = (ErrorReportingViewModel)this.target;
            Throwable error = (Throwable)value;
            errorViewModel.progressState.postValue(null);
            Application application = errorViewModel.application;
            String message = ErrorMessages.getMessage(application, error);
            if (!TextUtils.isEmpty(message)) {
               errorViewModel.errorState.postValue(message);
            }

            return;
         case 1:
            // Posts only the result's payload, not the result itself.
            ListViewModel listViewModel = (ListViewModel)this.target;
            ApiResult result = (ApiResult)value;
            listViewModel.dataState.postValue(result.getData());
            return;
         case 2:
            // The response is not read; the flag is simply reset to false.
            LiveRoomViewModel liveRoomViewModel = (LiveRoomViewModel)this.target;
            ApiResponse2 response = (ApiResponse2)value;
            liveRoomViewModel.flagLiveData.postValue(Boolean.FALSE);
            return;
         case 4:
            // Posts the item's inner list to the items state.
            BaseListViewModel2 baseListViewModel = (BaseListViewModel2)this.target;
            ListItem listItem = (ListItem)value;
            baseListViewModel.items.postValue(listItem.getItems());
            return;
         // Any id other than 0, 1, 2 or 4, including 3, ends up here and expects a
         // QuestionListViewModel2 target and a Throwable value.
         default:
            QuestionListViewModel2 questionViewModel = (QuestionListViewModel2)this.target;
            Throwable throwable = (Throwable)value;
            LiveEvent<String> toastMessage = questionViewModel.toastMessage;
            Application app = questionViewModel.application;
            ErrorMessageBuilder.postMessage(app, app, throwable, toastMessage);
      }
   }

   @Override
   public ListenableFuture apply(Object input) throws InterruptedException, ExecutionException {
      // get blocks until the target completes and throws ExecutionException if it failed or
      // InterruptedException if the wait is interrupted.
      Future future = (ListenableFuture)this.target;
      return ((FutureSource)future.get()).getFuture();
   }
}
