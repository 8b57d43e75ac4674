package unnamed;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peltavan.android.full.user.publics.network.ServerSetting;
import com.peltavan.android.netlib.http.api.ApiBox;

import org.json.JSONObject;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * BackupActivity's cloud backups: the list of backups of one type (1 chat messages, 2 cases), and
 * the events the page observes while a backup is made, restored or deleted.
 */
public class BackupViewModel extends AndroidViewModel {
    private static final String BASE_URL = "https://api.backup-host.example/cgibinv5/";

    public final Application context;
    public final OkHttpClient client = ApiBox.newClientBuilder().build();
    public final CompositeDisposable disposables = new CompositeDisposable();
    public int backupType = 1;

    /** The backups on the server. */
    public final MutableLiveData<List<BackupItem>> listData = new MutableLiveData<>();
    /** The progress text of a running backup or restore, shown in the loading dialog. */
    public final MutableLiveData<String> createState = new MutableLiveData<>();
    /** A message for a toast. */
    public final MutableLiveData<String> audienceState = new MutableLiveData<>();
    /** A restore finished. */
    public final MutableLiveData<Void> restoreState = new MutableLiveData<>();
    /** A backup or restore ended: the loading dialog goes. */
    public final MutableLiveData<Void> eventState = new MutableLiveData<>();
    /** A backup was deleted. */
    public final MutableLiveData<Void> deleteState = new MutableLiveData<>();

    public BackupViewModel(Application application) {
        super(application);
        this.context = application;
    }

    /** Fetches the list of backups of this type. */
    public final void load() {
        Disposable disposable = Flowable.fromCallable(() -> {
            TreeMap<String, Object> params = MapSupport.signedMap(System.currentTimeMillis());
            params.put("backup_type", backupType);
            JSONObject json = new JSONObject(request("getbackuplist", params));
            if (json.optInt("code") != 1) {
                throw new Exception(json.optString("msg", "获取备份列表失败"));
            }
            List<BackupItem> items = new Gson().fromJson(String.valueOf(json.optJSONArray("data")),
                    new TypeToken<List<BackupItem>>() { }.getType());
            return items;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(listData::setValue, new ActionHandler(this, 0)::accept);
        disposables.add(disposable);
    }

    public final void reload() {
        load();
    }

    /** Posts the params to the backup service's action and returns the answer's body. */
    public final String request(String action, TreeMap params) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (Object entry : params.entrySet()) {
            Map.Entry e = (Map.Entry) entry;
            form.add(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
        }
        Request request = new Request.Builder().url(ServerSetting.rewrite(BASE_URL + action)).post(form.build()).build();
        try (Response response = client.newCall(request).execute()) {
            return response.body().string();
        }
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        disposables.clear();
    }
}
