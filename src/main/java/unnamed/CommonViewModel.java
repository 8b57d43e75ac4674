/*
 * Base AndroidViewModel for screens. It exposes one-shot LiveEvent channels for loaded data,
 * navigation, login and logout, payment, order status, messages and badge counts. It also owns a
 * CompositeDisposable whose subscriptions are dropped in onCleared.
 */
package unnamed;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import io.reactivex.disposables.CompositeDisposable;

public class CommonViewModel extends AndroidViewModel {
    public final CompositeDisposable disposables = new CompositeDisposable();

    public final LiveEvent<ExpertLiveRoom> dataState = new LiveEvent<>();

    public final LiveEvent<Void> finishEvent = new LiveEvent<>();

    public final LiveEvent<Void> refreshEvent = new LiveEvent<>();

    public final LiveEvent<Void> loginEvent = new LiveEvent<>();

    public final LiveEvent<Void> logoutEvent = new LiveEvent<>();

    public final LiveEvent<Object[]> arguments = new LiveEvent<>();

    public final LiveEvent<Void> backEvent = new LiveEvent<>();

    public final LiveEvent<ReportStatusResponse> orderState = new LiveEvent<>();

    public final LiveEvent<Void> retryEvent = new LiveEvent<>();

    public final LiveEvent<ExpertInfo> payEvent = new LiveEvent<>();

    public final LiveEvent<String> messageText = new LiveEvent<>();

    public final LiveEvent<Integer> badgeCount = new LiveEvent<>();

    public CommonViewModel(Application application) {
        super(application);
    }

    public final String errorMessage(Throwable t) {
        Application clientId = getApplication();
        // Calling getClass here throws a NullPointerException if getApplication returned null,
        // before ErrorMessages turns the throwable into text.
        clientId.getClass();
        return ErrorMessages.getMessage(clientId, t);
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        // clear disposes every subscription added so far but leaves the container usable for new
        // ones, unlike dispose.
        this.disposables.clear();
    }
}
