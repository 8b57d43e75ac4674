/*
 * A view model that sends network requests and publishes their results into LiveData fields. Each
 * request subscribes on the io scheduler, observes on the main thread and posts either its answer
 * or the error text with postValue. loadQuestions resets paging and the selection before calling.
 * The other loaders write to uiState, userDetail, completed and message.
 */
package unnamed;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import androidx.lifecycle.MutableLiveData;

import android.app.Application;

import com.peltavan.android.full.user.mine.entity.BaseFriendEntity;
import com.peltavan.android.full.user.mine.entity.FriendEntity;
import com.peltavan.android.full.user.publics.network.DataCenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Each request below registers its observer in disposables, so the clear() call in onCleared also
 * covers requests still in flight.
 */
public class PresenterState extends BaseViewModel {

    public final MutableLiveData<ExpertProfile> uiState = new MutableLiveData<>();

    public final MutableLiveData<List<ListResponse.ListItem>> items = new MutableLiveData<>();

    /**
     * The page sent by loadQuestions. It is reset to 1 at the start of every such call.
     */
    public int page = 1;

    /**
     * Raw list of selected entries. loadQuestions empties it before the request, and its success
     * callback sends a copy through loadRequest.
     */
    public final ArrayList selectedItems = new ArrayList();

    /**
     * Receives a two-element array when a loadQuestions answer arrives: a copy of selectedItems,
     * then Boolean.FALSE.
     */
    public final MutableLiveData<Object[]> loadRequest = new MutableLiveData<>();

    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();

    public final MutableLiveData<Boolean> refreshing = new MutableLiveData<>();

    public final MutableLiveData<HarassReport> errorState = new MutableLiveData<>();

    /**
     * Set to TRUE when either loadAnswers or loadResults succeeds.
     */
    public final MutableLiveData<Boolean> completed = new MutableLiveData<>();

    public final MutableLiveData<Object[]> pendingAction = new MutableLiveData<>();

    public final MutableLiveData<Object[]> pendingArgs = new MutableLiveData<>();

    public final MutableLiveData<Integer> sessionId = new MutableLiveData<>();

    public final MutableLiveData<Object[]> resultArgs = new MutableLiveData<>();

    public final MutableLiveData<Integer> progress = new MutableLiveData<>();

    public final MutableLiveData<Integer> total = new MutableLiveData<>();

    /**
     * Holds error text from errorMessage for failed loadUserDetail, loadSession, loadAnswers and
     * loadResults calls.
     */
    public final MutableLiveData<String> message = new MutableLiveData<>();

    public final MutableLiveData<String> title = new MutableLiveData<>();

    public final MutableLiveData<Integer> score = new MutableLiveData<>();

    /** The other party of a call, as the call screen shows it. */
    public final MutableLiveData<BaseFriendEntity> userDetail = new MutableLiveData<>();

    public PresenterState(Application application) {
        super(application);
    }

    /**
     * Turns a failure into display text through ErrorMessages, using the application as context.
     */
    public final String errorMessage(Throwable t) {
        Application application = getApplication();
        return ErrorMessages.getMessage(application, t);
    }

    public final void loadQuestions(String query) {
        // page is reset before it is read, so currentPage is always 1 here. Example: if page was
        // 3, the request still asks for page 1.
        page = 1;
        selectedItems.clear();
        GeiliApi instance = GeiliApi.getInstance();
        int currentPage = page;
        // getClass() only null-checks the instance, because the request method is static.
        instance.getClass();
        Flowable apiCall = GeiliApi.getUserAllInfo(currentPage, query).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // The page's answer ends the request; the current selection goes out with it.
        ApiObserver observer = new ApiObserver<>(result -> loadRequest.postValue(new Object[]{new ArrayList<>(selectedItems), Boolean.FALSE}), new MultiListener(this, 2)::accept);
        // Failures go to a MultiListener built from this view model and 2, not to message.
        apiCall.subscribe(observer);
        disposables.add(observer);
    }

    /** The call screen's other party: the friend record goes to userDetail, a failure's text to message. */
    public final void loadUserDetail(String userId) {
        Flowable<FriendEntity> apiCall = DataCenter.getInstance().getUserInfo(userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        disposables.add(apiCall.subscribe(result -> userDetail.postValue(result.getFriend()), error -> message.postValue(errorMessage(error))));
    }

    public final void loadSession(String nickname) {
        GeiliApi instance = GeiliApi.getInstance();
        instance.getClass();
        Flowable apiCall = GeiliApi.getUserInfo(nickname).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // The user's profile goes to uiState (null when the answer holds none); a failure's text to message.
        ApiObserver observer = new ApiObserver<>(result -> {
            UserInfo data = ((UserInfo) result).getData();
            uiState.postValue(data == null || data.getInfo() == null ? null : data.getInfo().getListener());
        }, error -> message.postValue(errorMessage(error)));
        apiCall.subscribe(observer);
        disposables.add(observer);
    }

    /**
     * Sends unblackFriend for friendId. On success completed is set to TRUE; on failure the error
     * text is posted to message.
     */
    public final void loadAnswers(String friendId) {
        GeiliApi instance = GeiliApi.getInstance();
        instance.getClass();
        Flowable apiCall = GeiliApi.unblackFriend(friendId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        ApiObserver observer = new ApiObserver<>(result -> completed.postValue(Boolean.TRUE), error -> message.postValue(errorMessage(error)));
        apiCall.subscribe(observer);
        disposables.add(observer);
    }

    /**
     * Same flow as loadAnswers but through unblockFriend. Both write to completed and message, so
     * an observer cannot tell which request finished.
     */
    public final void loadResults(String friendId) {
        GeiliApi instance = GeiliApi.getInstance();
        instance.getClass();
        Flowable apiCall = GeiliApi.unblockFriend(friendId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        ApiObserver observer = new ApiObserver<>(result -> completed.postValue(Boolean.TRUE), error -> message.postValue(errorMessage(error)));
        apiCall.subscribe(observer);
        disposables.add(observer);
    }
}
