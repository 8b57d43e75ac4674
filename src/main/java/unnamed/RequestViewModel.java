/*
 * Android view model that sends GeiliApi requests and exposes results through LiveEvent fields.
 * Each request subscribes on an IO thread and delivers on the main thread to a consumer and an
 * error handler built around this view model. Each subscription is added to disposables, so
 * onCleared cancels any still running. Paging state lives in pageIndex and items: reloadFirstPage
 * resets both, and loadNextPage advances the page before requesting it.
 */
package unnamed;

import androidx.lifecycle.AndroidViewModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

public class RequestViewModel extends AndroidViewModel {
    /**
     * The page last requested. A reload followed by two loadNextPage calls requests pages 1, 2 and
     * 3.
     */
    public int pageIndex;
    /**
     * Accumulated list items; in this class only reloadFirstPage clears it.
     */
    public final ArrayList items = new ArrayList<>();
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final LiveEvent<List<CommunityPost>> resultsLive = new LiveEvent<>();
    public final LiveEvent<Boolean> loadingLive = new LiveEvent<>();
    public final LiveEvent<String> messageLive = new LiveEvent<>();
    public final LiveEvent<Integer> codeLive = new LiveEvent<>();
    public final LiveEvent<String> titleLive = new LiveEvent<>();
    public final LiveEvent<Object[]> detailLive;
    public final LiveEvent<Object[]> dataLive;
    public final LiveEvent<String> errorLive;
    public final LiveEvent<Object[]> listLive;
    public final LiveEvent<Integer> countLive;
    public final LiveEvent<Integer> statusLive;

    public RequestViewModel(Application application) {
        super(application);
        // This event is created and not stored anywhere.
        new LiveEvent<>();
        detailLive = new LiveEvent<>();
        dataLive = new LiveEvent<>();
        errorLive = new LiveEvent<>();
        listLive = new LiveEvent<>();
        countLive = new LiveEvent<>();
        statusLive = new LiveEvent<>();
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        disposables.clear();
    }

    /**
     * Sends both strings with null as the third argument. The success consumer also receives the
     * first string and i.
     */
    public final void requestList(int i, String str, String str2) {
        GeiliApi.getInstance().getClass();
        Flowable observable = GeiliApi.addWeiboComment(str, str2, null).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Disposable subscriber = observable.subscribe(new ListSuccessConsumer(this, str, i), new ErrorHandler2(this, 6));
        disposables.add(subscriber);
    }

    /**
     * Turns a throwable into user-facing text with the application context.
     */
    public final String getErrorMessage(Throwable throwable) {
        Application application = getApplication();
        application.getClass();
        return ErrorMessages.getMessage(application, throwable);
    }

    public final void fetchDetail(String str) {
        GeiliApi.getInstance().getClass();
        Flowable observable = GeiliApi.deleteWeibo(str).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Disposable subscriber = observable.subscribe(new DetailSuccessConsumer(this, str), new DetailErrorHandler(this, 7));
        disposables.add(subscriber);
    }

    public final void fetchPair(String str, String str2) {
        GeiliApi.getInstance().getClass();
        Flowable observable = GeiliApi.deleteWeiboComment(str, str2).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Disposable subscriber = observable.subscribe(new StatusUpdateConsumer(this, str, str2), new PairErrorHandler(this, 6));
        disposables.add(subscriber);
    }

    /**
     * Types 2 and 3 use the expert endpoint only while FlavorUtil.isExpert() is false; every
     * other case, including types 2 and 3 when it is enabled, uses the friend endpoint.
     */
    public final void fetchStatus(int i, int i2, String str) {
        Flowable observableAdd;
        if (!FlavorUtil.isExpert() && (i == 2 || i == 3)) {
            GeiliApi.getInstance().getClass();
            observableAdd = GeiliApi.addExpert(str);
        } else {
            GeiliApi.getInstance().getClass();
            observableAdd = GeiliApi.addUserFriend(str);
        }
        Flowable observable = observableAdd.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // i2 is passed only to the success consumer.
        Disposable subscriber = observable.subscribe(new ListResultConsumer2(this, i2, 1), new DispatchingListener(this, 7));
        disposables.add(subscriber);
    }

    public final void reloadFirstPage(int type) {
        // Page and list are reset before the request is built, so the first page's results land in
        // an empty list.
        this.pageIndex = 1;
        this.items.clear();
        GeiliApi api = GeiliApi.getInstance();
        int page = this.pageIndex;
        api.getClass();
        Flowable observable = GeiliApi.getMyWeiboList(page, type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Disposable subscriber = observable.subscribe(new FirstPageConsumer(this, 9), new FirstPageErrorHandler(this, 6));
        disposables.add(subscriber);
    }

    public final void loadNextPage(int type) {
        GeiliApi api = GeiliApi.getInstance();
        // Pre-increment stores the new page before the request; from pageIndex 1 this requests
        // page 2.
        int page = ++this.pageIndex;
        api.getClass();
        Flowable observable = GeiliApi.getMyWeiboList(page, type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Disposable subscriber = observable.subscribe(new DispatchingConsumer(this, 5), new LoadMoreErrorHandler(this, 10));
        disposables.add(subscriber);
    }

    public final void fetchFiltered(int i, int i2, String str) {
        Flowable observableDelete;
        // Types 2 and 3 always use the expert delete call, whatever FlavorUtil says, unlike
        // fetchStatus. Every other type deletes a friend.
        if (i != 2 && i != 3) {
            GeiliApi.getInstance().getClass();
            observableDelete = GeiliApi.deleteFriend(str);
        } else {
            GeiliApi.getInstance().getClass();
            observableDelete = GeiliApi.deleteExpert(str);
        }
        Flowable observable = observableDelete.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Disposable subscriber = observable.subscribe(new FilteredSuccessConsumer(i2, 2, this), new FilteredErrorHandler(this, 7));
        disposables.add(subscriber);
    }

    public final void fetchItems(int i, String str) {
        GeiliApi.getInstance().getClass();
        Flowable observable = GeiliApi.likeWeibo(str).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // i is passed only to the success consumer.
        Disposable subscriber = observable.subscribe(new ItemsSuccessConsumer(this, i, 1), new ItemsErrorHandler(this, 8));
        disposables.add(subscriber);
    }
}
