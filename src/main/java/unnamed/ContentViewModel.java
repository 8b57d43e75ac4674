/*
 * Loads an expert's page content for the string in `key` through GeiliApi requests, each run on
 * the IO scheduler and delivered on the Android main thread. Results and errors go to consumer
 * objects built with this view model and an integer code. refresh resets paging state, clears
 * earlier subscriptions, and then starts the user info, product, image, first comment page and
 * weibo list requests. search and loadDetail send unblack and unblock requests tracked in a
 * separate set, so refresh leaves them running. onCleared clears both sets.
 */
package unnamed;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Flowable;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

public class ContentViewModel extends BaseViewModel4 {

    /**
     * Comment page number; loadPage and refresh both set it back to 1.
     */
    public int page = 1;
    public final ArrayList items = new ArrayList<>();
    public String key;
    /**
     * Sort mode passed to getWeiboList; refresh resets it to 1 before that request reads it.
     */
    public int sortMode = 1;
    public boolean finished = false;
    public final ArrayList resultList = new ArrayList<>();
    /**
     * Holds the subscriptions from search and loadDetail, kept apart from disposables so that
     * refresh, which clears only disposables, does not touch them.
     */
    public final CompositeDisposable2 searchDisposables = new CompositeDisposable2();

    public ContentViewModel(Application application) {
        super(application);
        // instance is created but never stored
        new LiveEvent<>();
    }

    /**
     * Holds the subscriptions from loadPage and refresh; cleared at the start of refresh and in
     * onCleared.
     */
    public final CompositeDisposable2 disposables = new CompositeDisposable2();

    public final ValueLiveData<BaseFriendEntity> stateLiveData = new ValueLiveData<>();
    public final ValueLiveData<List<ListItem>> listLiveData = new ValueLiveData<>();
    public final ValueLiveData<List<HomeItem>> productsLiveData = new ValueLiveData<>();
    public final LiveEvent<Boolean> loadingLiveData = new LiveEvent<>();
    public final LiveEvent<Boolean> finishLiveData = new LiveEvent<>();
    public final LiveEvent<Object[]> dataLiveData = new LiveEvent<>();
    public final LiveEvent<Object[]> pairLiveData = new LiveEvent<>();
    public final LiveEvent<Object[]> bundleLiveData = new LiveEvent<>();
    public final LiveEvent<Integer> countLiveData = new LiveEvent<>();
    public final LiveEvent<Boolean> emptyLiveData = new LiveEvent<>();
    public final LiveEvent<List<ExpertReview>> itemsLiveData = new LiveEvent<>();
    public final LiveEvent<List<ExpertReview>> moreItemsLiveData = new LiveEvent<>();
    public final LiveEvent<ReportStatusResponse> errorLiveData = new LiveEvent<>();
    public final LiveEvent<Boolean> toastLiveData = new LiveEvent<>();
    public final LiveEvent<CertifiedTraining.TrainingItemData> sortLiveData = new LiveEvent<>();
    public final LiveEvent<Object[]> tupleLiveData = new LiveEvent<>();
    public final LiveEvent<String> titleLiveData = new LiveEvent<>();
    public final LiveEvent<Integer> positionLiveData = new LiveEvent<>();
    public final LiveEvent<Object[]> extraLiveData = new LiveEvent<>();
    public final LiveEvent<Integer> typeLiveData = new LiveEvent<>();
    public final LiveEvent<String> nameLiveData = new LiveEvent<>();
    public final LiveEvent<String> hintLiveData = new LiveEvent<>();
    public final LiveEvent<Integer> indexLiveData = new LiveEvent<>();

    /**
     * Converts a failure into a user-facing message through ErrorMessages, using the application
     * context.
     */
    public final String toErrorMessage(final Throwable error) {
        return ErrorMessages.getMessage(this.application, error);
    }

    /**
     * Always fetches page 1 of expert comments for `key` with the given state. The result goes to
     * ListResultConsumer and the error to ListErrorConsumer, both built with the same state.
     */
    public final void loadPage(int state) {
        page = 1;
        final Flowable callback = GeiliApi.getInstance()
                .getExpertComment(page, state, key);
        final Flowable request = callback
                .subscribeOn(BackgroundSchedulers.IO)
                .observeOn(AndroidSchedulers.mainThread());
        // The subscriber is also what gets added to disposables, so clearing that set reaches this
        // request.
        final CallbackSubscriber tuple =
                new CallbackSubscriber<>(
                        new ListResultConsumer(this, state),
                        new ListErrorConsumer(this, state, 1));
        request.subscribe(tuple);
        disposables.add(tuple);
    }

    public final void refresh() {
        this.page = 1;
        this.sortMode = 1;
        this.finished = false;
        this.resultList.clear();
        this.items.clear();
        final CompositeDisposable2 disposables = this.disposables;
        // Clearing before the new requests are added means only this refresh's subscriptions
        // remain tracked afterwards.
        disposables.clear();

        final Flowable callback1 = GeiliApi.getInstance().getUserInfo(key);
        final Flowable request1 = callback1
                .subscribeOn(BackgroundSchedulers.IO).observeOn(AndroidSchedulers.mainThread());
        final CallbackSubscriber tuple1 =
                new CallbackSubscriber<>(
                        new UserInfoConsumer(this, 1),
                        new DispatchConsumer2(this, 1));
        request1.subscribe(tuple1);
        disposables.add(tuple1);

        final Flowable callback2 = GeiliApi.getInstance().getExpertProduct(key);
        final Flowable request2 = callback2
                .subscribeOn(BackgroundSchedulers.IO).observeOn(AndroidSchedulers.mainThread());
        final CallbackSubscriber tuple2 =
                new CallbackSubscriber<>(
                        new CallbackDispatcher2(this, 2),
                        new ExpertProductErrorConsumer(this, 2));
        request2.subscribe(tuple2);
        disposables.add(tuple2);

        final Flowable callback3 = GeiliApi.getInstance().getExpertImage(key);
        final Flowable request3 = callback3
                .subscribeOn(BackgroundSchedulers.IO).observeOn(AndroidSchedulers.mainThread());
        final CallbackSubscriber tuple3 =
                new CallbackSubscriber<>(
                        new DispatchConsumer(this, 0),
                        new RealNameStatusErrorConsumer(this, 1));
        request3.subscribe(tuple3);
        disposables.add(tuple3);

        // Called after the clear, so the comment request's subscription joins the fresh set along
        // with the others.
        loadPage(1);

        // This reads the 1 set a few lines above, so the weibo list is always requested with sort
        // mode 1 and 0 as its second argument.
        final int sortMode = this.sortMode;
        final Flowable callback4 = GeiliApi.getInstance().getWeiboList(sortMode, 0, key);
        final Flowable request4 = callback4
                .subscribeOn(BackgroundSchedulers.IO).observeOn(AndroidSchedulers.mainThread());
        final CallbackSubscriber tuple4 =
                new CallbackSubscriber<>(
                        new ConsumerDispatcher(this, 4),
                        new WeiboErrorConsumer(this, 6));
        request4.subscribe(tuple4);
        disposables.add(tuple4);
    }

    /**
     * Sends unblackFriend for the given string rather than `key`; the subscription goes into
     * searchDisposables, out of reach of refresh.
     */
    public final void search(String listener) {
        final Flowable callback = GeiliApi.getInstance()
                .unblackFriend(listener);
        final Flowable request = callback
                .subscribeOn(BackgroundSchedulers.IO).observeOn(AndroidSchedulers.mainThread());
        final CallbackSubscriber consumer =
                new CallbackSubscriber<>(
                        new DispatchingCallback2(this, 3),
                        new UnblackErrorConsumer(this, 1));
        request.subscribe(consumer);
        searchDisposables.add(consumer);
    }

    /**
     * Same pattern as search, but with unblockFriend and its own success and error consumers.
     */
    public final void loadDetail(final String str) {
        final Flowable callback = GeiliApi.getInstance()
                .unblockFriend(str);
        final Flowable request = callback
                .subscribeOn(BackgroundSchedulers.IO)
                .observeOn(AndroidSchedulers.mainThread());
        final CallbackSubscriber subscriber =
                new CallbackSubscriber<>(
                        new ActionConsumer2(this, 1),
                        new UnblockErrorConsumer(this, 2));
        request.subscribe(subscriber);
        searchDisposables.add(subscriber);
    }

    @Override
    public final void onCleared() {
        // Both subscription sets are cleared once the view model is cleared.
        super.onCleared();
        searchDisposables.clear();
        disposables.clear();
    }
}
