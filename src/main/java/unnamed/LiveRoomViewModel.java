package unnamed;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.Flowable;

import android.app.Application;
import android.content.Intent;

import com.peltavan.android.full.user.live.service.LiveService;
import com.peltavan.android.full.user.live.ui.activity.LiveRoomAudienceActivity;
import com.peltavan.android.full.user.publics.base.App;

import java.util.List;

/**
 * Holds the live-room profile and follow requests. Every subscription is tracked so onCleared can
 * dispose it.
 */
public class LiveRoomViewModel extends BaseViewModel4
{
    public final CompositeDisposable2 disposables;
    public final LiveEvent<ExpertLiveRoom> detailLiveData;
    public final LiveEvent<Boolean> flagLiveData;
    public final LiveEvent<Object[]> arrayLiveData;
    public final LiveEvent<Expert> expertLiveData;
    public final LiveEvent<List<ListItem>> listLiveData;
    public final LiveEvent<String> messageLiveData;
    public final LiveEvent<Integer> countLiveData;


    public LiveRoomViewModel(final Application app)
    {
        super(app);
        disposables = new CompositeDisposable2();
        detailLiveData = new LiveEvent();
        flagLiveData = new LiveEvent();
        arrayLiveData = new LiveEvent();
        expertLiveData = new LiveEvent();
        listLiveData = new LiveEvent();
        messageLiveData = new LiveEvent();
        countLiveData = new LiveEvent();
    }

    /**
     * Result is delivered on the main thread through consumer tags 2 and 3.
     */
    public final void loadProfile(final String expertId)
    {
        GeiliApi api = GeiliApi.getInstance();
        Flowable observable = api.getExpertInfo(expertId)
                .subscribeOn(Schedulers.io)
                .observeOn(AndroidSchedulers.mainThread());
        // The integers choose which branch inside each consumer handles the result.
        IndexedConsumer onNext = new IndexedConsumer(this, 2);
        IndexedErrorConsumer onError = new IndexedErrorConsumer(this, 3);
        LambdaSubscriber subscriber = new LambdaSubscriber(onNext, onError);
        observable.subscribe(subscriber);
        // Adding the subscriber lets onCleared cancel a request still in flight.
        disposables.add(subscriber);
    }

    /**
     * Despite its name, this calls addExpert.
     */
    public final void loadExpert(final String expertId)
    {
        GeiliApi api = GeiliApi.getInstance();
        Flowable observable = api.addExpert(expertId)
                .subscribeOn(Schedulers.io)
                .observeOn(AndroidSchedulers.mainThread());
        TaggedConsumer onNext = new TaggedConsumer(this, 2);
        TaggedErrorConsumer onError = new TaggedErrorConsumer(this, 1);
        LambdaSubscriber subscriber = new LambdaSubscriber(onNext, onError);
        observable.subscribe(subscriber);
        disposables.add(subscriber);
    }

    /**
     * Despite its name, this calls deleteExpert.
     */
    public final void loadFollowers(final String expertId)
    {
        GeiliApi api = GeiliApi.getInstance();
        Flowable observable = api.deleteExpert(expertId)
                .subscribeOn(Schedulers.io)
                .observeOn(AndroidSchedulers.mainThread());
        SwitchingConsumer onNext = new SwitchingConsumer(this, 1);
        ErrorConsumer onError = new ErrorConsumer(this, 4);
        LambdaSubscriber subscriber = new LambdaSubscriber(onNext, onError);
        observable.subscribe(subscriber);
        disposables.add(subscriber);
    }

    /**
     * expertId must not be null. When the current user owns the room, the link-mic state is reset.
     */
    public static void leaveRoom(final String expertId, final boolean isAnchor)
    {
        String userId = String.valueOf(LiveLinkMicManager.getInstance().getUserId());
        if (expertId.equals(userId)) {
            LiveLinkMicManager.getInstance().reset();
        }

        // The anchor path also finishes the audience activity and stops the live service.
        if (isAnchor) {
            ActivityStack activityStack = ActivityStack.INSTANCE;
            activityStack.finishActivity(LiveRoomAudienceActivity.class);
            App instance = App.instance;
            Intent intent = new Intent(instance, LiveService.class);
            instance.stopService(intent);
        }

    }

    public final String getErrorMessage(final Throwable error) {
        Application application = this.application;
        return ErrorMessages.getMessage(application, error);
    }

    @Override
    public final void onCleared()
    {
        super.onCleared();
        // clear disposes every subscription but keeps the container usable.
        disposables.clear();
    }
}
