/*
 * Loads paged psychology articles and tests from GeiliApi and publishes results through LiveEvent
 * fields that a screen observes. One page counter serves both lists. First-page calls reset it to
 * 1 and clear the matching list. Next-page calls raise it before the request and step it back when
 * the page comes back empty or the load fails. Results arrive on the main thread, where the lists
 * are appended and copies are posted. Every subscription goes into one CompositeDisposable,
 * cleared with the view model.
 */
package unnamed;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import android.text.TextUtils;

import com.peltavan.android.full.user.R;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PsychologyViewModel extends AndroidViewModel {

    /**
     * page is read when a request is built, so it must be set before articleRequest or testRequest
     * is called.
     */
    public int page;
    public final CompositeDisposable disposables;
    /**
     * articles and tests hold every page loaded so far. Observers receive copies, so later appends
     * do not change a list already posted.
     */
    public final ArrayList<CaseRecord> articles;
    public final LiveEvent<List<CaseRecord>> articlesLiveData;
    public final ArrayList<MissionInfo> tests;
    public final LiveEvent<List<MissionInfo>> testsLiveData;
    public final LiveEvent<Boolean> loadingLiveData;
    public final LiveEvent<String> titleLiveData;
    public final LiveEvent<Integer> pageLiveData;
    public final LiveEvent<String> messageLiveData;
    /**
     * Each posted value is the icon, first tip and second tip as resource ids, in that order.
     */
    public final LiveEvent<int[]> emptyStateLiveData;

    public PsychologyViewModel(Application application) {
        super(application);
        disposables = new CompositeDisposable();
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
        // A null or empty page posts the article empty state, and the list is still posted after
        // it; on a first page it is empty because getFirstPage cleared it.
        if (data == null || data.isEmpty()) {
            int length = R.mipmap.ic_no_data;
            int _loginAnim = R.string.psychological_article_empty_tip_1;
            int confirmBtn = R.string.psychological_article_empty_tip_2;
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

    public final LiveEvent<List<CaseRecord>> getArticlesLiveData() {
        return articlesLiveData;
    }

    public final LiveEvent<List<MissionInfo>> getTestsLiveData() {
        return testsLiveData;
    }

    public final LiveEvent<Boolean> getLoadingLiveData() {
        return loadingLiveData;
    }

    public final LiveEvent<String> getTitleLiveData() {
        return titleLiveData;
    }

    public final LiveEvent<Integer> getPageLiveData() {
        return pageLiveData;
    }

    public final LiveEvent<String> getMessageLiveData() {
        return messageLiveData;
    }

    public final LiveEvent<int[]> getEmptyStateLiveData() {
        return emptyStateLiveData;
    }

    /**
     * 心理文章第一页; an expert id narrows the list to that expert's articles.
     */
    public final void getFirstPage(String listTitle, int type, String expertId) {
        page = 1;
        // The list is cleared before the request, so old articles are gone even if this load
        // fails.
        articles.clear();
        disposables.add(articleRequest(type, expertId).subscribe(response -> {
            handleArticleResponse((DataResponse) response);
            pageLiveData.postValue(page);
        }, this::onLoadFailed));
    }

    public final void getNextPage(String listTitle, int type, String expertId) {
        // page is raised before articleRequest reads it, so from page 3 the request asks for page
        // 4.
        page++;
        disposables.add(articleRequest(type, expertId).subscribe(response -> {
            List<CaseRecord> list = ((DataResponse) response).data;
            // Unlike the test list, no message is posted for an empty article page; only the
            // loading flag is set.
            if (list == null || list.isEmpty()) {
                // An empty page is asked for again on the next load.
                page--;
                loadingLiveData.postValue(Boolean.TRUE);
                return;
            }
            articles.addAll(list);
            articlesLiveData.postValue(new ArrayList<>(articles));
            pageLiveData.postValue(page);
        }, this::onLoadFailed));
    }

    /**
     * 心理测试第一页
     */
    public final void getTestFirstPage(String listTitle, int type) {
        page = 1;
        tests.clear();
        disposables.add(testRequest(type).subscribe(response -> {
            List<MissionInfo> list = ((MissionInfo) response).data;
            // An empty first test page posts the test empty state but still publishes the empty
            // test list and page 1.
            if (list == null || list.isEmpty()) {
                showTestEmptyState();
            } else {
                tests.addAll(list);
            }
            testsLiveData.postValue(new ArrayList<>(tests));
            pageLiveData.postValue(page);
        }, this::onLoadFailed));
    }

    public final void getTestNextPage(String listTitle, int type) {
        page++;
        disposables.add(testRequest(type).subscribe(response -> {
            List<MissionInfo> list = ((MissionInfo) response).data;
            // An empty next page undoes the increment, posts the no-more-data message and sets the
            // loading flag.
            if (list == null || list.isEmpty()) {
                page--;
                messageLiveData.postValue(getApplication().getString(R.string.common_none_more_data));
                loadingLiveData.postValue(Boolean.TRUE);
                return;
            }
            tests.addAll(list);
            testsLiveData.postValue(new ArrayList<>(tests));
            pageLiveData.postValue(page);
        }, this::onLoadFailed));
    }

    private Flowable<?> articleRequest(int type, String expertId) {
        // GeiliApi's request builders read the service that getInstance makes.
        GeiliApi.getInstance();
        // A non-empty expertId switches to the expert endpoint; either way, page is passed as it
        // stands now.
        Flowable<?> request = TextUtils.isEmpty(expertId) ? GeiliApi.getArticle(page, type)
                : GeiliApi.getExpertArticle(page, type, expertId);
        // subscribeOn(io) runs the call off the main thread and observeOn(main) brings results
        // back. The lists are therefore only touched on the main thread.
        return request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private Flowable<?> testRequest(int type) {
        GeiliApi.getInstance();
        return GeiliApi.getXlcs(page, type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * A failed load steps the page back so the same page is requested again next time.
     */
    private void onLoadFailed(Throwable th) {
        page--;
        String message = th.getMessage();
        // The throwable's message is shown when present; otherwise a generic network tip string is
        // used.
        titleLiveData.postValue(TextUtils.isEmpty(message) ? getApplication().getString(R.string.net_empty_tip_1) : message);
        loadingLiveData.postValue(Boolean.TRUE);
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        // Clearing disposes pending requests, so no callback touches the lists after the view
        // model is gone.
        disposables.clear();
    }
}
