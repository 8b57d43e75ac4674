package unnamed;

import android.app.Application;

import com.peltavan.android.full.user.R;

import java.util.ArrayList;
import java.util.List;

public class PsychologyViewModel extends BaseViewModel4 {

    public int page;
    public final CompositeDisposable2 disposables;
    public final ArrayList<CaseRecord> articles;
    public final LiveEvent<List<CaseRecord>> articlesLiveData;
    public final ArrayList<MissionInfo> tests;
    public final LiveEvent<List<MissionInfo>> testsLiveData;
    public final LiveEvent<Boolean> loadingLiveData;
    public final LiveEvent<String> titleLiveData;
    public final LiveEvent<Integer> pageLiveData;
    public final LiveEvent<String> messageLiveData;
    public final LiveEvent<int[]> emptyStateLiveData;

    public PsychologyViewModel(Application application) {
        super(application);
        disposables = new CompositeDisposable2();
        articles = new ArrayList<>();
        articlesLiveData = new LiveEvent<>();
        tests = new ArrayList<>();
        testsLiveData = new LiveEvent<>();
        loadingLiveData = new LiveEvent<>();
        titleLiveData = new LiveEvent<>();
        pageLiveData = new LiveEvent<>();
        messageLiveData = new LiveEvent<>();
        emptyStateLiveData = new LiveEvent<>();
    }

    public final void handleArticleResponse(DataResponse response) {
        List<CaseRecord> data = response.data;
        if (data == null || data.isEmpty()) {
            int length = R.mipmap.ic_no_data;
            int _loginAnim = R.string.psychological_article_empty_tip_1;
            int confirmBtn = R.string.psychological_article_empty_tip_1;
            int[] objArr = {length, _loginAnim, confirmBtn};
            emptyStateLiveData.postValue(objArr);
        } else {
            articles.addAll(data);
        }
        ArrayList<CaseRecord> articles = new ArrayList<>(this.articles);
        articlesLiveData.postValue(articles);
    }

    public final void showTestEmptyState() {
        int length = R.mipmap.ic_no_data;
        int _loginAnim = R.string.psychological_test_empty_tip_1;
        int confirmBtn = R.string.psychological_test_empty_tip_2;
        int[] objArr = {length, _loginAnim, confirmBtn};
        emptyStateLiveData.postValue(objArr);
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        disposables.clear();
    }
}
