/*
 * Publishes an expert article in two steps. setArticle stores the article and handles its cover
 * image, and only a successful cover step leads to saveArticle, which sends the stored article to
 * DataCenter.addArticle. The presenter is itself the listener for the cover upload, so
 * onUploadSuccess writes its first argument into the article's source before saving. A cover path
 * outside the local image directory skips the upload and is used as its own source. uploadFile is
 * a separate path for other files; it reports success, progress and failure to the view, tagged
 * with the caller's key.
 */
package com.peltavan.android.full.user.article.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.article.entity.BaseExpertArticleEntity;
import com.peltavan.android.full.user.article.interfaces.ExpertPublishArticleTwoContract;
import com.peltavan.android.full.user.publics.network.DataCenter;
import com.peltavan.android.full.user.publics.util.LogUtils;
import com.peltavan.android.full.user.publics.util.PathUtil;
import com.peltavan.android.netlib.base.BaseSubscriber;
import com.peltavan.android.netlib.bean.ResBase;
import com.peltavan.android.netlib.http.exception.CommonException;
import com.peltavan.android.netlib.util.rx.RxUtils;

import io.reactivex.disposables.Disposable;

import java.io.File;

/**
 * 录入文章
 */

public class ExpertPublishArticleTwoPresenter extends ExpertPublishArticleTwoContract.AbstractPresenter implements DataCenter.OnAsyncUpLoadListener {
    private static final String TAG3 = ExpertPublishArticleTwoPresenter.class.getCanonicalName();
    /**
     * Article waiting to be published. setArticle assigns it before the cover step begins, and
     * saveArticle sends this same object.
     */
    private BaseExpertArticleEntity article;

    public ExpertPublishArticleTwoPresenter(Activity context, ExpertPublishArticleTwoContract.View view) {
        super(context, view);
    }

    // 提交文章
    private void saveArticle() {
        // On success the view hears onPublishSuccess; on failure it sees a non-empty server
        // message.
        BaseSubscriber subscriber = new BaseSubscriber<ResBase>(context, view) {
            @Override
            protected void handleCommonException(CommonException e) {
                if (ExpertPublishArticleTwoPresenter.this.view == null) {
                    return;
                }
                if (!TextUtils.isEmpty(e.getMsg())) {
                    ExpertPublishArticleTwoPresenter.this.view.showMsg(e.getMsg());
                }
            }

            @Override
            protected void handleUserException(CommonException e) {
                if (ExpertPublishArticleTwoPresenter.this.view == null) {
                    return;
                }
                if (!TextUtils.isEmpty(e.getMsg())) {
                    ExpertPublishArticleTwoPresenter.this.view.showMsg(e.getMsg());
                }
            }

            @Override
            public void onResult(ResBase response) {
                if (ExpertPublishArticleTwoPresenter.this.view == null) {
                    LogUtils.logError(TAG3, "mView isNull");
                    return;
                }

                ExpertPublishArticleTwoPresenter.this.view.onPublishSuccess();
            }
        };

        DataCenter.getInstance()
                .addArticle(article)
                .compose(RxUtils.applySchedulers(true, view))
                .subscribe(subscriber);
        rxManage.add((Disposable) subscriber);

    }

    // 上传图片
    private void uploadCoverImage(String fileName) {
        boolean isLocal = fileName.startsWith(PathUtil.getImageDirPath()); // 判断是否是本地图片
        if (!isLocal) {
            LogUtils.logError(TAG3, "不是本地图片");
            // Example: a thumb URL that does not begin with the image directory path becomes the
            // source unchanged, and saving starts at once.
            onUploadSuccess(fileName, fileName);
            return;
        }

        File file = new File(fileName);
        // A missing local file is reported as a failed upload; a detached view ends the flow
        // quietly, so the article is never saved.
        if (!file.exists()) {
            onUploadFailure(fileName);
            return;
        }

        if (view == null) {
            return;
        }

        LogUtils.logError(TAG3, "fileName" + file.getName());
        DataCenter.getInstance().uploadFile(fileName, this);
    }

    @Override
    public void onUploadSuccess(String msg, String url) {
        // On the cover path, article has already been set by setArticle. Whatever arrives as the
        // first argument becomes the source.
        article.setSource(msg);

        saveArticle();
    }

    @Override
    public void onUploadFailure(String errorCode) {
        // the argument is the cover's file name, no message for the user
        if (view != null) {
            view.showMsg(R.string.upload_image_fail);
        }
    }

    @Override
    public void onProgress2(PutObjectRequest request, long totalSize, long currentSize) {
    }

    /**
     * A null article is ignored, leaving any earlier article in place and starting nothing.
     */
    public void setArticle(BaseExpertArticleEntity article) {
        if (article == null) {
            return;
        }

        this.article = article;
        // 先上传图片
        uploadCoverImage(article.getThumbUrl());
    }

    /**
     * An empty file name does nothing. A missing file is reported at once through onUploadFailed
     * with the key and the path.
     */
    public void uploadFile(String key, String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return;
        }

        File file = new File(fileName);
        if (!file.exists()) {
            if (view != null) {
                view.onUploadFailed(key, fileName);
            }
            return;
        }

        // If the file exists but the view is null, no upload is started.
        if (view == null) {
            return;
        }

        LogUtils.logError(TAG3, "fileName" + file.getName());
        DataCenter.getInstance().uploadFile(fileName, new DataCenter.OnAsyncUpLoadListener() {
            @Override
            public void onUploadSuccess(String objectName, String url) {
                if (view != null) {
                    // The key goes in the first slot, and the URL is the fixed base address with
                    // the returned object name appended. The url argument from DataCenter is not
                    // used.
                    view.onUploadSuccess(key, "https://yun.example/".concat(objectName));
                }
            }

            @Override
            public void onUploadFailure(String errorCode) {
                if (view != null) {
                    // Failure is reported with the caller's key and the local path; the error code
                    // is not passed on.
                    view.onUploadFailed(key, fileName);
                }
            }

            @Override
            public void onProgress2(PutObjectRequest request, long currentSize, long totalSize) {
                if (view != null) {
                    // The share sent so far, from 0 to 1: 500 of 1000 bytes gives 0.5.
                    view.onUploadProgress(key, (float) currentSize / totalSize);
                }
            }
        });
    }
}
