package unnamed;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import androidx.lifecycle.MutableLiveData;

import com.peltavan.android.full.user.question.entity.BaseQuestionEntity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

/**
 * State of the question search: the pages found for the current keyword. requestVersion grows
 * with each first-page search, so replies to older searches are dropped.
 */
public class SearchQuestionViewModel extends AndroidViewModel {
    public int page = 1;
    public int requestVersion;
    public final ArrayList<BaseQuestionEntity> items = new ArrayList<>();
    /** Ids already listed, so a question that moves between pages is shown once. */
    public final HashSet<String> itemIds = new HashSet<>();
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final MutableLiveData<List> firstPageData = new MutableLiveData<>();
    /** The whole list so far and whether the last page was the end. */
    public final MutableLiveData<Object[]> nextPageData = new MutableLiveData<>();
    public final MutableLiveData<String> messageData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loadingData = new MutableLiveData<>();
    /** Empty-view resources (icon, first line, second line) when a search finds nothing. */
    public final MutableLiveData<int[]> stateData = new MutableLiveData<>();

    public SearchQuestionViewModel(Application application) {
        super(application);
    }

    /**
     * Adds the questions not listed yet and returns how many were new.
     */
    public final int addItems(List<BaseQuestionEntity> list) {
        int added = 0;
        if (list == null) {
            return added;
        }
        for (BaseQuestionEntity question : list) {
            if (question != null && itemIds.add(String.valueOf(question.getQuestionId()))) {
                items.add(question);
                added++;
            }
        }
        return added;
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        disposables.clear();
    }
}
