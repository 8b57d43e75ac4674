package unnamed;

import android.text.TextUtils;
import android.util.Pair;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.peltavan.android.full.user.article.db.ExpertArticleDataBaseManagerAbstract;
import com.peltavan.android.full.user.article.entity.BaseExpertArticleEntity;
import com.peltavan.android.full.user.publics.network.DataCenter;
import com.peltavan.android.netlib.bean.ResBase;

import java.io.File;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The second publishing step's work: the uploads of the media put into the body (their progress,
 * URL or failure, by media id), publishing the article (its cover uploaded first when it is a
 * local file) and keeping it as a local draft.
 */
public final class ArticleEditViewModel extends ViewModel {
    /** The article once the server has it. */
    public final MutableLiveData<CaseRecord> contentData = new MutableLiveData<>();
    /** Media id and upload progress, 0 to 1. */
    public final MutableLiveData<Pair<String, Float>> progressData = new MutableLiveData<>();
    /** Media id and the local path whose upload failed, so that it can be retried. */
    public final MutableLiveData<Pair<String, String>> errorData = new MutableLiveData<>();
    /** Media id and its uploaded URL. */
    public final MutableLiveData<Pair<String, String>> successData = new MutableLiveData<>();
    /** Why publishing failed. */
    public final MutableLiveData<String> cancelData = new MutableLiveData<>();
    /** The article kept as a local draft. */
    public final MutableLiveData<CaseRecord> readyData = new MutableLiveData<>();
    public final CompositeDisposable disposables = new CompositeDisposable();

    /** Where an uploaded object is served. */
    public static String objectUrl(String objectName) {
        return "https://yun.example/".concat(objectName);
    }

    /** Uploads a media file of the body; the results come back under its media id. */
    public final void uploadMedia(final String mediaId, final String path) {
        DataCenter.getInstance().uploadFile(path, new DataCenter.OnAsyncUpLoadListener() {
            @Override
            public void onUploadSuccess(String objectName, String filePath) {
                successData.postValue(new Pair<>(mediaId, objectUrl(objectName)));
            }

            @Override
            public void onUploadFailure(String objectName) {
                errorData.postValue(new Pair<>(mediaId, path));
            }

            @Override
            public void onProgress2(PutObjectRequest request, long currentSize, long totalSize) {
                if (totalSize > 0) {
                    progressData.postValue(new Pair<>(mediaId, (float) currentSize / totalSize));
                }
            }
        });
    }

    /** Uploads a local cover first, then sends the article. */
    public final void publish(final CaseRecord article) {
        String thumb = article.getThumb();
        if (!TextUtils.isEmpty(thumb) && new File(thumb).exists()) {
            DataCenter.getInstance().uploadFile(thumb, new DataCenter.OnAsyncUpLoadListener() {
                @Override
                public void onUploadSuccess(String objectName, String filePath) {
                    article.setThumbFileName(objectName);
                    AndroidSchedulers.mainThread().scheduleDirect(() -> send(article));
                }

                @Override
                public void onUploadFailure(String objectName) {
                    cancelData.postValue("");
                }

                @Override
                public void onProgress2(PutObjectRequest request, long currentSize, long totalSize) {
                }
            });
        } else {
            send(article);
        }
    }

    private void send(final CaseRecord article) {
        BaseExpertArticleEntity entity = toEntity(article);
        entity.setSource(TextUtils.isEmpty(article.getThumbFileName()) ? article.getThumb() : article.getThumbFileName());
        disposables.add(DataCenter.getInstance().addArticle(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        // the draft, if it was kept, is now on the server
                        if (!TextUtils.isEmpty(article.getId()) && article.isLocal()) {
                            ExpertArticleDataBaseManagerAbstract.getInstance().deleteById(article.getId());
                        }
                        contentData.setValue(article);
                    } else {
                        cancelData.setValue(response.msg);
                    }
                }, error -> cancelData.setValue("")));
    }

    /** Keeps the article in the local list of drafts; a draft kept before is updated in place. */
    public final void saveLocal(CaseRecord article) {
        BaseExpertArticleEntity entity = toEntity(article);
        if (article.isLocal()) {
            // the draft's row id
            entity.setId(article.getId());
        }
        ExpertArticleDataBaseManagerAbstract.getInstance().save(entity);
        // the draft's row id: a later save updates the draft, publishing deletes it
        article.setId(entity.getId());
        article.markLocal();
        readyData.setValue(article);
    }

    private static BaseExpertArticleEntity toEntity(CaseRecord article) {
        BaseExpertArticleEntity entity = new BaseExpertArticleEntity();
        // a local draft's id is no server id
        if (!article.isLocal()) {
            entity.setId(article.getId());
        }
        entity.setTitle(article.getTitle());
        entity.setThumb(article.getThumb());
        entity.setCaseType(article.getCaseType());
        entity.setAttributeInt(article.getAttributeint());
        entity.setAttribute(String.valueOf(article.getAttributeint()));
        entity.setContent(article.getContent());
        return entity;
    }

    @Override
    protected final void onCleared() {
        disposables.dispose();
    }
}
