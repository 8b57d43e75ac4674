/*
 * Holds a video list screen's state and starts its network requests. Each load method builds
 * request parameters, subscribes on the io scheduler and observes on the main thread, and passes
 * results to callback objects built with this view model. Every subscription goes into one
 * composite, so onCleared cancels them all. A search resets the page and item list and tags its
 * request with an increasing sequence number; appendUnique grows the comment list and publishList
 * posts a copy.
 */
package unnamed;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.Flowable;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

/**
 * Screen state for a video list and its comments; each LiveEvent carries a one-shot signal, while
 * the MutableLiveData fields keep their latest value.
 */
public class VideoListViewModel extends AndroidViewModel {
    /**
     * Every subscription made here is added to this one composite.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final MutableLiveData<List<VideoCourse>> listState = new MutableLiveData<>();
    public final LiveEvent<Boolean> loadingState = new LiveEvent<>();
    public final LiveEvent<VideoCourse> videoState = new LiveEvent<>();
    public final LiveEvent<Object[]> detailState = new LiveEvent<>();
    public final LiveEvent<Object[]> favoriteState = new LiveEvent<>();
    public final MutableLiveData<Object[]> resultState = new MutableLiveData<>();
    public final LiveEvent<Void> refreshDone = new LiveEvent<>();
    public final LiveEvent<Void> loadMoreDone = new LiveEvent<>();
    public final LiveEvent<Object[]> commentState = new LiveEvent<>();
    public final LiveEvent<Object[]> likeState = new LiveEvent<>();
    public final LiveEvent<Void> finishSignal = new LiveEvent<>();
    public final LiveEvent<Boolean> followState = new LiveEvent<>();
    public final LiveEvent<ExpertInfo> shareState = new LiveEvent<>();
    public final LiveEvent<String> errorMessage = new LiveEvent<>();
    public final LiveEvent<Integer> statusCode = new LiveEvent<>();
    /**
     * Read once to initialise currentPage, so changing it later does not move the page.
     */
    public int firstPage = 1;
    public final ArrayList videoList = new ArrayList();
    public int currentPage = firstPage;
    /**
     * Accumulates CommentData results; cleared by each search and grown by appendUnique.
     */
    public final ArrayList itemList = new ArrayList();
    /**
     * Starts empty and is replaced on each search.
     */
    public String keyword = "";
    /**
     * Incremented before each search, so the first search sends 1.
     */
    public int requestSeq;
    public boolean isRequesting = false;

    public VideoListViewModel(Application application) {
        super(application);
    }

    // Adds the new items whose id is not yet in the list; items without an id are always added.
    public final void appendUnique(List<CommentData> newData) {
        // A null list leaves itemList unchanged.
        if (newData == null) return;
        // Collects the ids already present, skipping null items and empty ids.
        HashSet set = new HashSet();
        ArrayList currentList = this.itemList;
        for (Object obj : currentList) {
            CommentData comment = (CommentData) obj;
            if (comment != null && !TextUtils.isEmpty(comment.getId())) {
                set.add(comment.getId());
            }
        }
        Iterator iterator = newData.iterator();
        while (iterator.hasNext()) {
            CommentData nextComment = (CommentData) iterator.next();
            // Null items in newData are skipped.
            if (nextComment != null) {
                // set.add returns false for an id already seen, which also drops repeats inside
                // newData itself; existing [a] plus new [a, b, b, no-id] appends b and the no-id
                // item.
                if (TextUtils.isEmpty(nextComment.getId()) || set.add(nextComment.getId())) {
                    currentList.add(nextComment);
                }
            }
        }
    }

    /**
     * Builds a user-facing message for the throwable using the application context.
     */
    public final String getErrorMessage(Throwable throwable) {
        Application application = getApplication();
        return ErrorMessages.getMessage(application, throwable);
    }

    public final void loadOtherVideos(int videoType, int pageNum, String videoId) {
        // A null or empty id returns without making a request.
        if (TextUtils.isEmpty(videoId)) {
            return;
        }
        TreeMap requestMap = RequestParams.of("videoid", videoId);
        requestMap.put("type", videoType);
        // Subscribes on the io scheduler and observes on the main thread, so both callbacks run on
        // the main thread.
        Flowable apiObservable = GeiliApi.wrapFlowable(GeiliApi.apiService.getVideos("https://api.videoapp.example/cgibinv5/getothervideo", requestMap)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // Both callbacks carry this request's type and page number.
        OtherVideosSuccessCallback successListener = new OtherVideosSuccessCallback(this, videoType, pageNum);
        OtherVideosErrorCallback errorListener = new OtherVideosErrorCallback(this, videoType, pageNum);
        Disposable disposable = apiObservable.subscribe(successListener, errorListener);
        // Held in the composite so that onCleared disposes it.
        this.disposables.add(disposable);
    }

    public final void loadShortVideo(String videoId) {
        if (TextUtils.isEmpty(videoId)) {
            return;
        }
        TreeMap requestMap = RequestParams.of("videoid", videoId);
        Flowable apiObservable = GeiliApi.wrapFlowable(GeiliApi.apiService.getVideos("https://api.videoapp.example/cgibinv5/getshortvideo", requestMap)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        ShortVideoSuccessCallback successListener = new ShortVideoSuccessCallback(this, 3);
        ShortVideoErrorCallback errorListener = new ShortVideoErrorCallback(this, 3);
        Disposable disposable = apiObservable.subscribe(successListener, errorListener);
        this.disposables.add(disposable);
    }

    public final void searchVideos(String keyword) {
        // Resetting the page to 1 and clearing itemList before the call means each new search
        // starts from an empty list.
        this.keyword = keyword;
        this.currentPage = 1;
        this.itemList.clear();
        // Both callbacks receive the new number, so a second search sends 2 while the first
        // search's callbacks still hold 1.
        int seq = this.requestSeq + 1;
        this.requestSeq = seq;
        GeiliApi api = GeiliApi.getInstance();
        int page = this.currentPage;
        // Requests the current page, which is always 1 here, with the keyword.
        Flowable apiObservable = GeiliApi.getVideoComment(page, keyword).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        SearchSuccessCallback successListener = new SearchSuccessCallback(this, keyword, seq);
        ErrorResultHandler errorListener = new ErrorResultHandler(this, keyword, seq);
        Disposable disposable = apiObservable.subscribe(successListener, errorListener);
        this.disposables.add(disposable);
    }

    public final void publishList() {
        // Posts the keyword with a copy of itemList, so later appends do not change the posted
        // snapshot; postValue may be called from any thread.
        Object[] state = {this.keyword, new ArrayList(this.itemList)};
        this.resultState.postValue(state);
    }

    public final void shareVideo(String videoId) {
        if (TextUtils.isEmpty(videoId)) {
            return;
        }
        String videoDetailUrl = "https://api.videoapp.example/cgibinv5/sharevideo";
        TreeMap hashMap = RequestParams.of("videoid", videoId);
        Flowable observeOn = GeiliApi.wrapFlowable(GeiliApi.apiService.post(videoDetailUrl, hashMap)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // Success goes to a callback built without this view model; errors go to a listener built
        // with this view model and 2.
        RoomDestroyCallback roomDestroyCallback = new RoomDestroyCallback();
        SignatureChangeListener signatureChangeListener = new SignatureChangeListener(this, 2);
        Disposable lambdaSubscriber = observeOn.subscribe(roomDestroyCallback, signatureChangeListener);
        this.disposables.add(lambdaSubscriber);
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        // clear disposes all pending requests but leaves the composite usable for new ones.
        this.disposables.clear();
    }
}
