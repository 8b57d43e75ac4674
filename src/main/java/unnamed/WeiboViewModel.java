/*
 * Android view model that loads one post by id and submits comments through GeiliApi, exposing
 * results through its live data fields. Both requests run on Schedulers.IO and deliver to handler
 * objects on the main thread. Each registers its observer in disposables, which onCleared clears.
 */
package unnamed;

import io.reactivex.android.schedulers.AndroidSchedulers;

import android.app.Application;

import java.util.HashSet;
import java.util.TreeMap;

public class WeiboViewModel extends BaseViewModel4 {
    public final CompositeDisposable2 disposables = new CompositeDisposable2();
    public final PostLiveData<CommunityPost> weiboResult = new PostLiveData<>();
    public final HashSet pendingIds = new HashSet<>();
    public final LiveEvent<String> errorMessage = new LiveEvent<>();
    public final LiveEvent<Integer> pageIndex = new LiveEvent<>();
    public String currentId;
    /**
     * Incremented by each loadWeibo call, and the value at call time goes to both handlers; two
     * quick loads carry 1 and then 2.
     */
    public int requestSeq;
    public final LiveEvent<String> toastText = new LiveEvent<>();
    public final LiveEvent<Object[]> rowsData = new LiveEvent<>();
    public final LiveEvent<Object[]> cacheData = new LiveEvent<>();
    public final LiveEvent<Object[]> extraData = new LiveEvent<>();
    public final LiveEvent<Boolean> loadingState = new LiveEvent<>();
    public final LiveEvent<WeiboState> weiboItems = new LiveEvent<>();
    public final LiveEvent<Boolean> hasMore = new LiveEvent<>();
    public final LiveEvent<Boolean> refreshing = new LiveEvent<>();

    public WeiboViewModel(Application application) {
        super(application);
    }

    /**
     * Sends the comment text for id together with the action string. The success handler receives
     * the id and action, and the error handler receives an int selector.
     */
    public final void requestData(String id, String text, String action) {
        GeiliApi.getInstance();
        ConsumerObserver observer = new ConsumerObserver<>(
                new RequestSuccessHandler(this, id, action),
                new ActionConsumer3(this, 8)
        );
        GeiliApi.addWeiboComment(id, text, action)
                .subscribeOn(Schedulers.IO)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        this.disposables.add(observer);
    }

    public final String getErrorMessage(Throwable e) {
        return ErrorMessages.getMessage(application, e);
    }

    public final void loadWeibo(String id) {
        this.currentId = id;
        int currentRequest = ++this.requestSeq;
        GeiliApi.getInstance();
        long timestamp = System.currentTimeMillis();
        // The request map starts from the current time in milliseconds, the same timestamp that is
        // later folded into md5check.
        TreeMap map = MapSupport.newTimedMap(timestamp);
        // The user id is added only when the session is logged in.
        if (LoginSession.getInstance().isLoggedIn()) {
            LoginSession session = LoginSession.getInstance();
            map.put("userid", session.getUserId());
        }

        map.put("id", id);
        String code = StringHelper.randomNumericString();
        map.put("code", code);
        // md5check is the MD5 of the random code, a constant string and the timestamp,
        // concatenated in that order, so it changes on every call.
        map.put("md5check", HashUtil.md5(code + "SALT_PLACEHOLDER" + timestamp));

        ConsumerObserver observer = new ConsumerObserver<>(new WeiboLoadSuccessHandler(this, currentRequest, id), new WeiboLoadErrorHandler(this, currentRequest, id));
        GeiliApi.wrapFlowable(GeiliApi.apiService.getWithParams("https://api.service.example/cgibinv5/getweibo", map))
                .subscribeOn(Schedulers.IO)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        this.disposables.add(observer);
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        // Clears after the superclass cleanup, covering every observer that requestData and
        // loadWeibo registered.
        this.disposables.clear();
    }
}
