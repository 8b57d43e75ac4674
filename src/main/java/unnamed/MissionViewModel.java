package unnamed;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import android.app.Application;

import java.util.List;

/**
 * Loads and updates mission data, posting results to one-shot live events; all requests are
 * dropped when cleared.
 */
public class MissionViewModel extends BaseViewModel4 {
   public final CompositeDisposable2 disposables = new CompositeDisposable2();
   public final LiveEvent<List<ActionTarget2>> listLiveData = new LiveEvent<>();
   public final LiveEvent<String> messageLiveData = new LiveEvent<>();
   public final LiveEvent<MissionViewModel.ListState> stateLiveData = new LiveEvent<>();
   public final LiveEvent<MissionViewModel.ProgressState> resultLiveData = new LiveEvent<>();
   public final LiveEvent<MissionViewModel.PagingState> eventLiveData = new LiveEvent<>();

   public MissionViewModel(Application application) {
      super(application);
   }

   public final void loadList(int status, int keyword, String agreementName, String agreementType) {
      ApiClient.getInstance();
      // Network work runs in the background and results arrive on the main thread.
      RxSource request = ApiClient.endQuestion(status, agreementName, agreementType).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
      ListResultConsumer onResult = new ListResultConsumer(this, status, keyword);
      BubbleClickListener onError = new BubbleClickListener(this, 3);
      CallbackObserver observer = new CallbackObserver<>(onResult, onError);
      request.subscribe(observer);
      // Kept so onCleared can cancel it if the view model is cleared before the response arrives.
      this.disposables.add(observer);
   }

   public final void loadPage(int status, int keyword, int agreementId, String action) {
      // Status -1 always sends keyword 3, overriding the caller's value.
      if (status == -1) {
         keyword = 3;
      }

      ApiClient.getInstance();
      RxSource request = ApiClient.updateQuestionStatus(status, keyword, action).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
      StatusResultConsumer onResult = new StatusResultConsumer(this, status, keyword, agreementId);
      FailureDispatcher onError = new FailureDispatcher(this, 3);
      CallbackObserver observer = new CallbackObserver<>(onResult, onError);
      request.subscribe(observer);
      this.disposables.add(observer);
   }

   @Override
   public final void onCleared() {
      super.onCleared();
      // clear, not dispose, so the composite can still accept new work afterwards.
      this.disposables.clear();
   }

   public static final class PagingState {
      public final int page;
      public final int total;

      /**
       * The middle argument is ignored.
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
      public final ActionTarget2 item;
      public final List<ExpertInfo> items;
      public final int status;

      public ListState(ActionTarget2 item, List<ExpertInfo> items, int status) {
         this.item = item;
         this.items = items;
         this.status = status;
      }
   }
}
