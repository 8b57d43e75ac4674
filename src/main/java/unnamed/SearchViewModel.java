/*
 * Holds search-screen state for a ViewModel's lifetime: accumulated results, paging counters and
 * LiveData channels that views observe, plus a CompositeDisposable for subscriptions.
 * buildSearchRequest is static and shares no instance state; it builds a signed, paged parameter
 * map and picks one of two endpoints by keyword length. onCleared clears the disposables when the
 * ViewModel is discarded, ending any subscriptions added to them.
 */
package unnamed;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.peltavan.android.full.user.consultation.entity.ExpertMenuEntity;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class SearchViewModel extends AndroidViewModel {

    public final ArrayList history = new ArrayList();

    /**
     * Subscriptions added here are disposed in onCleared.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    /** The rows of the search so far, page after page. */
    public final ArrayList<ExpertInfo> expertList = new ArrayList<>();

    public int pendingRequests = 0;

    /**
     * Starts at 1.
     */
    public int currentPage = 1;

    public final MutableLiveData<List<ExpertMenuEntity>> appointmentsData = new MutableLiveData<>();

    public final MutableLiveData<List<Expert>> songsData = new MutableLiveData<>();

    public final MutableLiveData<String> keywordData = new MutableLiveData<>();

    public final MutableLiveData<Object[]> argsData = new MutableLiveData<>();

    public final MutableLiveData<String> errorData = new MutableLiveData<>();

    public final MutableLiveData<int[]> positionsData = new MutableLiveData<>();

    public final MutableLiveData<String> messageData = new MutableLiveData<>();

    public final MutableLiveData<Integer> countData = new MutableLiveData<>();

    /** AddCertifiedTrainingTemplateActivity's search: the templates found for its keyword. */
    public final MutableLiveData<List<CertifiedTraining.TrainingItemData>> templateList = new MutableLiveData<>();

    public SearchViewModel(Application application) {
        super(application);
    }

    public static Flowable buildSearchRequest(int page, String keyword) {
        // A null keyword, or one of up to 4 characters, goes to the first endpoint; longer
        // keywords go to the second. "abcd" takes the first branch and "abcde" the second.
        if (keyword == null || keyword.length() <= 4) {
            GeiliApi.getInstance();
            long currentTimeMillis = System.currentTimeMillis();
            // The same timestamp feeds the base parameters and the md5check signature, so both
            // describe one request.
            TreeMap companyParams = MapSupport.baseParams(currentTimeMillis);
            LoginSession mePrimaryPlacement = LoginSession.getInstance();
            companyParams.put("userid", mePrimaryPlacement.getUserId());
            companyParams.put("keyword", keyword);
            String randNum = StringHelper.randomNumericString();
            companyParams.put("code", randNum);
            // The signature hashes the random code, a fixed string and the timestamp, and the code
            // is sent beside it in the same map.
            companyParams.put("md5check", HashUtil.md5(randNum + "SIGN_SALT_PLACEHOLDER" + currentTimeMillis));
            // The page number is sent as text. The two branches build identical maps and differ
            // only in the endpoint.
            companyParams.put("page", String.valueOf(page));

            return GeiliApi.wrapFlowable(GeiliApi.apiService.search("https://api.service.example/cgibinv5/search", companyParams));
        } else {
            GeiliApi.getInstance();

            long currentTimeMillis = System.currentTimeMillis();
            TreeMap companyParams = MapSupport.baseParams(currentTimeMillis);
            LoginSession mePrimaryPlacement = LoginSession.getInstance();
            companyParams.put("userid", mePrimaryPlacement.getUserId());
            companyParams.put("keyword", keyword);
            String randNum = StringHelper.randomNumericString();
            companyParams.put("code", randNum);
            companyParams.put("md5check", HashUtil.md5(randNum + "SIGN_SALT_PLACEHOLDER" + currentTimeMillis));
            companyParams.put("page", String.valueOf(page));

            return GeiliApi.wrapFlowable(GeiliApi.apiService.search("https://api.service.example/cgibinv5/aisearch", companyParams));

        }
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        // clear disposes every held subscription but leaves the container usable.
        this.disposables.clear();
    }
}
