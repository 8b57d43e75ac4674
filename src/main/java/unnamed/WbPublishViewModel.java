package unnamed;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.peltavan.android.full.user.R;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Publishes a post from WbPublishActivity: its pictures are uploaded one after another (their
 * URLs gathered in uploadedImages, comma separated), then the post is sent. publishing is true
 * while that runs; publishDone fires once the post is out; message carries what to tell the user.
 */
public class WbPublishViewModel extends AndroidViewModel implements GeiliApi.UploadListener {
    public final Context context;
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final MutableLiveData<Boolean> publishDone = new MutableLiveData<>();
    public final MutableLiveData<Boolean> publishing = new MutableLiveData<>();
    /** The pictures uploaded so far, as the server serves them. */
    public final MutableLiveData<List<String>> imageItems = new MutableLiveData<>();
    public final MutableLiveData<String> message = new MutableLiveData<>();
    public final ArrayList<String> imagePaths = new ArrayList<>();
    public String uploadedImages = "";
    public CommunityPost entity;

    public WbPublishViewModel(Application application) {
        super(application);
        this.context = application;
    }

    public final void uploadImage(String path) {
        publishing.postValue(Boolean.TRUE);
        GeiliApi.getInstance().uploadImage(path, this);
    }

    @Override
    public final void onUploadSuccess(String url, String filePath) {
        uploadedImages = TextUtils.isEmpty(uploadedImages) ? url : uploadedImages + "," + url;
        List<String> done = new ArrayList<>();
        for (String image : uploadedImages.split(",")) {
            done.add(image);
        }
        imageItems.postValue(done);
        if (done.size() < imagePaths.size()) {
            uploadImage(imagePaths.get(done.size()));
        } else {
            publish();
        }
    }

    @Override
    public final void onProgress(long uploaded, long total) {
    }

    @Override
    public final void onUploadFailure(String objectName) {
        publishing.postValue(Boolean.FALSE);
        message.postValue(context.getString(R.string.upload_image_fail));
    }

    /** Sends the post with its text and the uploaded pictures; a refusal is told to the user. */
    public final void publish() {
        if (entity == null) {
            return;
        }
        entity.setImg(uploadedImages);
        publishing.postValue(Boolean.TRUE);
        disposables.add(GeiliApi.addWeibo(entity)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    ApiResponse2 response = (ApiResponse2) result;
                    publishing.postValue(Boolean.FALSE);
                    if (response.isSuccess()) {
                        publishDone.postValue(Boolean.TRUE);
                    } else {
                        message.postValue(TextUtils.isEmpty(response.msg) ? context.getString(R.string.publish_fail) : response.msg);
                    }
                }, error -> {
                    publishing.postValue(Boolean.FALSE);
                    message.postValue(context.getString(R.string.publish_fail));
                }));
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        disposables.clear();
    }
}
