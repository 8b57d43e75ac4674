/*
 * Live room view model that runs expert API calls on the IO scheduler, delivers results on the
 * main thread and publishes them through LiveEvent holders. Every subscription goes into one
 * CompositeDisposable, which onCleared clears. Loading a profile feeds expertLiveData, following
 * and unfollowing post true or false to flagLiveData, and each failure becomes a message on
 * messageLiveData. The static leaveRoom tears down link-mic and service state when a room is left.
 */
package unnamed;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import android.app.Application;
import android.content.Intent;

import androidx.lifecycle.AndroidViewModel;

import com.peltavan.android.full.user.consultation.entity.ExpertProductEntity;

import com.peltavan.android.full.user.live.service.LiveService;
import com.peltavan.android.full.user.live.ui.activity.LiveRoomAudienceActivity;
import com.peltavan.android.full.user.publics.base.App;

import java.util.List;

public class LiveRoomViewModel extends AndroidViewModel
{
    public final CompositeDisposable disposables;
    public final LiveEvent<ExpertLiveRoom> detailLiveData;
    public final LiveEvent<Boolean> flagLiveData;
    public final LiveEvent<Object[]> arrayLiveData;
    public final LiveEvent<ExpertInfo> expertLiveData;
    public final LiveEvent<List<ExpertProductEntity>> listLiveData;
    public final LiveEvent<String> messageLiveData;
    public final LiveEvent<Integer> countLiveData;


    public LiveRoomViewModel(final Application app)
    {
        super(app);
        disposables = new CompositeDisposable();
        detailLiveData = new LiveEvent();
        flagLiveData = new LiveEvent();
        arrayLiveData = new LiveEvent();
        expertLiveData = new LiveEvent();
        listLiveData = new LiveEvent();
        messageLiveData = new LiveEvent();
        countLiveData = new LiveEvent();
    }

    public final void loadProfile(final String expertId)
    {
        // Nothing is sent until subscribe. subscribeOn moves the request onto IO threads, and
        // observeOn moves both callbacks onto the main thread.
        GeiliApi api = GeiliApi.getInstance();
        Flowable observable = api.getExpertInfo(expertId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // The counsellor under the answer's "data" goes to expertLiveData; a failure is told.
        // Adding the subscription lets onCleared cancel a request still in flight.
        disposables.add(observable.subscribe(
                response -> expertLiveData.postValue(((ApiDataResponse<ExpertInfo>) response).getData()),
                error -> messageLiveData.postValue(getErrorMessage((Throwable) error))));
    }

    /**
     * Sends a follow request through addExpert for the given expert id.
     */
    public final void loadExpert(final String expertId)
    {
        GeiliApi api = GeiliApi.getInstance();
        Flowable observable = api.addExpert(expertId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // Followed: the top bar shows it through flagLiveData.
        disposables.add(observable.subscribe(response -> flagLiveData.postValue(Boolean.TRUE),
                error -> messageLiveData.postValue(getErrorMessage((Throwable) error))));
    }

    /**
     * Sends an unfollow request through deleteExpert for the given expert id.
     */
    public final void loadFollowers(final String expertId)
    {
        GeiliApi api = GeiliApi.getInstance();
        Flowable observable = api.deleteExpert(expertId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // Unfollowed.
        disposables.add(observable.subscribe(response -> flagLiveData.postValue(Boolean.FALSE),
                error -> messageLiveData.postValue(getErrorMessage((Throwable) error))));
    }

    /**
     * Resets the link-mic manager only when expertId equals its user id as a string; for example,
     * "42" matches user 42. For the anchor it also finishes the audience activity and stops
     * LiveService. expertId must not be null, since equals is called on it.
     */
    public static void leaveRoom(final String expertId, final boolean isAnchor)
    {
        String userId = String.valueOf(LiveLinkMicManager.getInstance().getUserId());
        if (expertId.equals(userId)) {
            LiveLinkMicManager.getInstance().reset();
        }

        if (isAnchor) {
            ActivityStack.finishActivity(LiveRoomAudienceActivity.class);
            App instance = App.instance;
            Intent intent = new Intent(instance, LiveService.class);
            instance.stopService(intent);
        }

    }

    /**
     * Turns a throwable into display text using the application context, so no activity is held.
     */
    public final String getErrorMessage(final Throwable error) {
        Application application = getApplication();
        return ErrorMessages.getMessage(application, error);
    }

    @Override
    public final void onCleared()
    {
        super.onCleared();
        // clear disposes every pending request but leaves the container usable, unlike dispose.
        disposables.clear();
    }
}
