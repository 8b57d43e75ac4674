/*
 * View model for a paged question list. refreshList goes back to page 1, cancels any running
 * refresh or load-more, clears the selection and also fetches the user's own questions.
 * loadNextPage requests pageNo + 1, or falls back to a refresh while pageNo is 0. Every request
 * runs on the io scheduler, delivers on the main thread to a consumer pair built with this view
 * model, and is tracked in the shared CompositeDisposable that onCleared clears. The LiveState and
 * LiveEvent fields are the UI outputs; the consumers receive this object.
 */
package unnamed;

import android.app.Application;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.TreeMap;

public class QuestionListViewModel2 extends BaseViewModel4 {

    public final ArrayList items;
    public final HashSet selectedIds;
    /**
     * Search keyword sent with every list request; empty by default.
     */
    public String keyword;
    public int type;
    /**
     * Last loaded page; 0 means none, so loadNextPage refreshes instead. Only reset here; the
     * load-more handler receives the requested page number.
     */
    public int pageNo;
    /**
     * Latest refresh subscription, kept so a new refresh can dispose it first.
     */
    public LambdaSubscriber refreshDisposable;
    public LambdaSubscriber loadMoreDisposable;
    public final CompositeDisposable2 disposables;
    public final LiveState<List<ActionTarget2>> loadingState;
    public final LiveEvent<List<ActionTarget2>> questionListResult;
    public final LiveState<List<ActionTarget2>> moreListState;
    public final LiveEvent<int[]> indexArray;
    public final LiveEvent<String> errorMessage;
    public final LiveEvent<String> toastMessage;
    public final LiveEvent<Integer> totalCount;
    public final LiveEvent<Boolean> refreshingFlag;
    public final LiveEvent<Boolean> loadingMoreFlag;
    public final LiveEvent<Boolean> emptyFlag;
    public final LiveEvent<Object[]> payloadArray;

    public QuestionListViewModel2(Application application) {
        super(application);
        this.items = new ArrayList<>();
        this.selectedIds = new HashSet<>();
        this.disposables = new CompositeDisposable2();
        this.loadingState = new LiveState<>();
        this.questionListResult = new LiveEvent<>();
        this.moreListState = new LiveState<>();
        this.indexArray = new LiveEvent<>();
        this.errorMessage = new LiveEvent<>();
        this.toastMessage = new LiveEvent<>();
        this.totalCount = new LiveEvent<>();
        this.refreshingFlag = new LiveEvent<>();
        this.loadingMoreFlag = new LiveEvent<>();
        this.emptyFlag = new LiveEvent<>();
        this.payloadArray = new LiveEvent<>();
        this.keyword = "";
        this.type = 0;
        this.pageNo = 0;
    }

    /**
     * 提交服务端
     */
    public final void submitRequest(int questionId, String transactionId, String extra) {
        // Tracked only in disposables, so refreshList and loadNextPage never cancel it; onCleared
        // disposes it with the rest.
        ApiFlowable flowable = GeiliApi.getInstance().endQuestion(questionId, transactionId, extra).subscribeOn(SchedulerPool.io).observeOn(SchedulerProvider3.mainThread());
        SubmitSuccessConsumer onSuccess = new SubmitSuccessConsumer(this, 5);
        SubmitErrorConsumer onError = new SubmitErrorConsumer(this, 4);
        LambdaSubscriber subscriber = new LambdaSubscriber<>(onSuccess, onError);
        flowable.subscribe(subscriber);
        disposables.add(subscriber);
    }

    /**
     * 刷新列表
     */
    public final void refreshList() {
        // Page count and selection are reset before the new first page arrives.
        this.pageNo = 0;
        this.selectedIds.clear();
        LambdaSubscriber refresh = this.refreshDisposable;
        if (refresh != null && !refresh.isDisposed()) {
            LambdaSubscriber current = this.refreshDisposable;
            DisposableHelper.dispose(current);
        }
        // A running load-more is cancelled too, so a stale next page cannot land after the fresh
        // first page.
        LambdaSubscriber loadMore = this.loadMoreDisposable;
        if (loadMore != null && !loadMore.isDisposed()) {
            LambdaSubscriber current = this.loadMoreDisposable;
            DisposableHelper.dispose(current);
        }

        // Page 1 is requested directly; pageNo stays 0 here.
        ApiFlowable flowable = GeiliApi.getInstance().getQuestionList(1, type, keyword).subscribeOn(SchedulerPool.io).observeOn(SchedulerProvider3.mainThread());
        RefreshSuccessConsumer onSuccess = new RefreshSuccessConsumer(this, 7);
        RefreshErrorConsumer onError = new RefreshErrorConsumer(this, 5);
        LambdaSubscriber subscriber = new LambdaSubscriber<>(onSuccess, onError);
        flowable.subscribe(subscriber);

        // Also added to disposables, so onCleared disposes it even if no later refresh replaces
        // it.
        this.refreshDisposable = subscriber;
        disposables.add(subscriber);

        // Runs alongside the list request; it is kept in no field, so a later refresh does not
        // cancel it.
        loadMyQuestions();
    }

    /**
     * 加载我的问题
     */
    public final void loadMyQuestions() {
        // Logged-out users get no request at all.
        if (!LoginSession.getInstance().isLoggedIn()) {
            return;
        }
        TreeMap signedParams = SignedParams.create();

        ApiFlowable flowable = GeiliApi.wrapFlowable(GeiliApi.apiService.get("https://api.app.example/cgibinv5/getmyquestionlist", signedParams)).subscribeOn(SchedulerPool.io).observeOn(SchedulerProvider3.mainThread());
        CallbackDispatcher onSuccess = new CallbackDispatcher(this, 4);
        ItemClickHandler onError = new ItemClickHandler(this, 4);
        LambdaSubscriber subscriber = new LambdaSubscriber<>(onSuccess, onError);
        flowable.subscribe(subscriber);
        disposables.add(subscriber);
    }

    /** 加载下一页 */
    public final void loadNextPage() {
        // Example: with pageNo 0 this becomes a refresh of page 1; with pageNo 3 it requests page
        // 4 and hands 4 to the success handler.
        if (this.pageNo == 0) {
            refreshList();
            return;
        }
        // Only the previous load-more is cancelled; a running refresh keeps going.
        LambdaSubscriber loadMore = this.loadMoreDisposable;
        if (loadMore != null && !loadMore.isDisposed()) {
            LambdaSubscriber current = this.loadMoreDisposable;
            DisposableHelper.dispose(current);
        }
        int i = this.pageNo + 1;
        ApiFlowable flowable = GeiliApi.getInstance().getQuestionList(i, type, keyword).subscribeOn(SchedulerPool.io).observeOn(SchedulerProvider3.mainThread());
        LoadMoreSuccessHandler onSuccess = new LoadMoreSuccessHandler(this, i, 1);
        LoadMoreErrorHandler onError = new LoadMoreErrorHandler(this, 7);
        LambdaSubscriber subscriber = new LambdaSubscriber<>(onSuccess, onError);
        flowable.subscribe(subscriber);

        this.loadMoreDisposable = subscriber;
        disposables.add(subscriber);
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        // clear() disposes every tracked subscription, including those held in refreshDisposable
        // and loadMoreDisposable.
        disposables.clear();
    }
}
