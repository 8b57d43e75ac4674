/*
 * View model that sends two question requests on the io scheduler and reports the outcome on the
 * main thread through live events. Each successful call posts a small state object built from the
 * call's own arguments, not from the response. Any failure posts a readable message through
 * postError. All subscriptions go into one CompositeDisposable that onCleared clears, so pending
 * requests are disposed when the view model is cleared.
 */
package unnamed;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.peltavan.android.full.user.question.entity.BaseQuestionEntity;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class MissionViewModel extends AndroidViewModel {
   public final CompositeDisposable disposables = new CompositeDisposable();
   public final LiveEvent<List<BaseQuestionEntity>> listLiveData = new LiveEvent<>();
   public final LiveEvent<String> messageLiveData = new LiveEvent<>();
   public final LiveEvent<MissionViewModel.ListState> stateLiveData = new LiveEvent<>();
   public final LiveEvent<MissionViewModel.ProgressState> resultLiveData = new LiveEvent<>();
   public final LiveEvent<MissionViewModel.PagingState> eventLiveData = new LiveEvent<>();

   public MissionViewModel(Application application) {
      super(application);
   }

   public final void loadList(int status, int keyword, String agreementName, String agreementType) {
      // The keyword is not sent to the server; it only travels into the ProgressState posted on
      // success, together with the status.
      Disposable observer = GeiliApi.endQuestion(status, agreementName, agreementType).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
              .subscribe(result -> resultLiveData.postValue(new ProgressState(status, keyword)), error -> postError((Throwable) error));
      this.disposables.add(observer);
   }

   public final void loadPage(int status, int keyword, int agreementId, String action) {
      // A status of -1 forces the type to 3 in the request. Example: loadPage(-1, 1, 7, a) sends
      // type 3 and posts PagingState with page -1 and total 7.
      if (status == -1) {
         keyword = 3;
      }

      // Copied to a final local because the lambda below cannot capture the reassigned parameter.
      final int type = keyword;
      Disposable observer = GeiliApi.updateQuestionStatus(status, keyword, action).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
              .subscribe(result -> eventLiveData.postValue(new PagingState(status, type, agreementId)), error -> postError((Throwable) error));
      this.disposables.add(observer);
   }

   /** A failed request's message, for the screen to show. */
   public final void postError(Throwable error) {
      messageLiveData.postValue(ErrorMessages.getMessage(getApplication(), error));
   }

   @Override
   public final void onCleared() {
      super.onCleared();
      // clear disposes the requests still running but leaves the container usable.
      this.disposables.clear();
   }

   public static final class PagingState {
      public final int page;
      public final int total;

      /**
       * The second argument is dropped; only the first and third are kept, as page and total.
       */
      public PagingState(int page, int ignored, int total) {
         this.page = page;
         this.total = total;
      }
   }

   public static final class ProgressState {
      public final int current;
      public final int max;

      public ProgressState(int current, int max) {
         this.current = current;
         this.max = max;
      }
   }

   public static final class ListState {
      public final BaseQuestionEntity item;
      public final List<ExpertInfo> items;
      public final int status;

      public ListState(BaseQuestionEntity item, List<ExpertInfo> items, int status) {
         this.item = item;
         this.items = items;
         this.status = status;
      }
   }
}
