package unnamed;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.network.DataCenter;
import com.peltavan.android.full.user.publics.util.PathUtil;
import com.peltavan.android.full.user.question.entity.QuestionCreateEntity;

import java.io.File;
import java.util.ArrayList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Publishing a question: the local images are uploaded one at a time, in order, then the question
 * is sent with their addresses joined by commas. messageLiveData gets the new question's id,
 * errorLiveData the reason a step failed, successLiveData TRUE once the request has ended.
 */
public class QuestionCreateViewModel extends AndroidViewModel implements DataCenter.OnAsyncUpLoadListener {
    public QuestionCreateEntity entity;
    /** Images still to upload; the head of the queue is the upload in progress. */
    public final ArrayList pendingPaths = new ArrayList<>();
    /** Comma-joined addresses of the finished uploads. */
    public String imageUrls = "";
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final MutableLiveData<String> messageLiveData = new MutableLiveData<>();
    public final MutableLiveData<String> errorLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> successLiveData = new MutableLiveData<>();

    public QuestionCreateViewModel(Application application) {
        super(application);
    }

    /**
     * An image outside the app's image folder is already on the server and is taken as it is.
     */
    public final void uploadImage(String path) {
        if (!path.startsWith(PathUtil.getImageDirPath())) {
            onUploadSuccess(path, path);
            return;
        }
        if (!new File(path).exists()) {
            onUploadFailure(path);
            return;
        }
        DataCenter.getInstance().uploadFile(path, this);
    }

    @Override
    public final void onUploadSuccess(String objectKey, String url) {
        pendingPaths.remove(0);
        String address = objectKey.startsWith("http") ? objectKey : "https://files.example/" + objectKey;
        imageUrls = TextUtils.isEmpty(imageUrls) ? address : imageUrls + "," + address;
        if (pendingPaths.size() > 0) {
            uploadImage((String) pendingPaths.get(0));
        } else {
            entity.setImage(imageUrls);
            submitQuestion();
        }
    }

    @Override
    public final void onUploadFailure(String objectKey) {
        pendingPaths.clear();
        errorLiveData.postValue(getApplication().getString(R.string.net_empty_tip_1));
        successLiveData.postValue(Boolean.TRUE);
    }

    @Override
    public final void onProgress2(PutObjectRequest request, long currentSize, long totalSize) {
    }

    /**
     * 提交提问数据
     */
    public final void submitQuestion() {
        disposables.add(DataCenter.getInstance().createQuestion(entity)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    successLiveData.postValue(Boolean.TRUE);
                    messageLiveData.postValue(result.getQuestion().getQuestionId());
                }, th -> {
                    successLiveData.postValue(Boolean.TRUE);
                    errorLiveData.postValue(TextUtils.isEmpty(th.getMessage())
                            ? getApplication().getString(R.string.net_empty_tip_1) : th.getMessage());
                }));
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        disposables.clear();
    }
}
