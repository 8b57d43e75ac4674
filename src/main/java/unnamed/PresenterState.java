package unnamed;

import io.reactivex.Flowable;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

/**
 * Each request below registers its observer in disposables, so the e() call in onCleared also
 * covers requests still in flight.
 */
public class PresenterState extends BaseViewModel {

    public final pc1 disposables = new pc1();

    public final StateLiveData<ExpertProfile> uiState = new StateLiveData<>();

    public final StateLiveData<List<ListResponse.ListItem>> items = new StateLiveData<>();

    public int page = 1;

    public final ArrayList selectedItems = new ArrayList();

    public final q87<Object[]> loadRequest = new q87<>();

    public final q87<Boolean> loading = new q87<>();

    public final q87<Boolean> refreshing = new q87<>();

    public final q87<HarassReport> errorState = new q87<>();

    public final q87<Boolean> completed = new q87<>();

    public final q87<Object[]> pendingAction = new q87<>();

    public final q87<Object[]> pendingArgs = new q87<>();

    public final q87<Integer> sessionId = new q87<>();

    public final q87<Object[]> resultArgs = new q87<>();

    public final q87<Integer> progress = new q87<>();

    public final q87<Integer> total = new q87<>();

    public final q87<String> message = new q87<>();

    public final q87<String> title = new q87<>();

    public final q87<Integer> score = new q87<>();

    public PresenterState(Application application) {
        super(application);
    }

    /**
     * Maps a failure to user-facing text through ErrorMessageUtils, using the application context.
     */
    public final String errorMessage(Throwable t) {
        Application application = this.application;
        return ErrorMessages.getMessage(application, t);
    }

    public final void loadQuestions(String query) {
        // Page and selection are reset before the request, so loadQuestions always asks for page 1
        // and starts with nothing selected.
        page = 1;
        selectedItems.clear();
        ApiClient instance = ApiClient.getInstance();
        int currentPage = page;
        instance.getClass();
        Flowable apiCall = ApiClient.getUserAllInfo(currentPage, query).g(lw6.a_4).b(om.a());
        ApiObserver observer = new ApiObserver<>(new QuestionsSuccess(this, 4), new QuestionsError(this, 2));
        apiCall.c(observer);
        disposables.b(observer);
    }

    public final void loadSession(String nickname) {
        ApiClient instance = ApiClient.getInstance();
        instance.getClass();
        Flowable apiCall = ApiClient.getUserInfo(nickname).g(lw6.a_4).b(om.a());
        ApiObserver observer = new ApiObserver<>(new SessionSuccess(this, 2), new SessionError(this, 3));
        apiCall.c(observer);
        disposables.b(observer);
    }

    public final void loadAnswers(String friendId) {
        ApiClient instance = ApiClient.getInstance();
        instance.getClass();
        Flowable apiCall = ApiClient.unblackFriend(friendId).g(lw6.a_4).b(om.a());
        ApiObserver observer = new ApiObserver<>(new AnswersSuccess(this, 3), new AnswersError(this, 2));
        apiCall.c(observer);
        disposables.b(observer);
    }

    public final void loadResults(String friendId) {
        ApiClient instance = ApiClient.getInstance();
        instance.getClass();
        Flowable apiCall = ApiClient.unblockFriend(friendId).g(lw6.a_4).b(om.a());

        ResultsSuccess resultsSuccess = new ResultsSuccess(this, 1);

        ResultsError resultsError = new ResultsError(this, 2);
        ApiObserver observer = new ApiObserver<>(resultsSuccess, resultsError);
        apiCall.c(observer);
        disposables.b(observer);
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        disposables.e();
    }
}
