/*
 * Uploads expert certification images one at a time and then submits their URLs in a single
 * request. uploadImages seeds pendingImagePaths and starts the chain; each success callback
 * removes the head path, appends the URL to uploadedUrls and either uploads the next path or, when
 * none remain, calls submitExpertAuth. Paths outside the cache directory are not uploaded but
 * passed on as already-uploaded URLs, and a missing local file or a failed upload ends the chain
 * with a failure message. The presenter itself is the listener handed to DataCenter.uploadFile.
 */
package com.peltavan.android.full.user.mine.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.mine.interfaces.OwnExpertAuthContract;
import com.peltavan.android.full.user.publics.network.DataCenter;
import com.peltavan.android.full.user.publics.util.DataFormatUtil;
import com.peltavan.android.full.user.publics.util.LogUtils;
import com.peltavan.android.full.user.publics.util.PathUtil;
import com.peltavan.android.netlib.base.BaseSubscriber;
import com.peltavan.android.netlib.bean.ResBase;
import com.peltavan.android.netlib.http.exception.CommonException;
import com.peltavan.android.netlib.util.rx.RxUtils;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 专家认证
 * </pre>
 */
public class OwnExpertAuthPresenter extends OwnExpertAuthContract.AbstractPresenter implements DataCenter.OnAsyncUpLoadListener {

    private static final String TAG = OwnExpertAuthPresenter.class.getName();

    /**
     * Paths still to process; the head is the one in progress, which is why onUploadSuccess
     * removes index 0.
     */
    private List<String> pendingImagePaths = new ArrayList<>();

    /**
     * URLs gathered in upload order; reset by uploadImages and sent whole by submitExpertAuth.
     */
    private String uploadedUrls = "";

    /**
     * Scratch buffer passed to DataFormatUtil.joinNonEmpty.
     */
    private StringBuilder urlBuilder = new StringBuilder();

    public OwnExpertAuthPresenter(Activity context, OwnExpertAuthContract.View view) {
        super(context, view);
    }

    @Override
    public void onProgress2(PutObjectRequest request, long currentSize, long totalSize) {

    }

    @Override
    public void onUploadSuccess(String uploadedUrl, String localPath) {
        // Needs a non-empty pending list; non-local paths reach here straight from uploadImage
        // with their own path as the URL.
        pendingImagePaths.remove(0);
        // The first URL is stored as it is; each later one goes to joinNonEmpty with a comma
        // separator.
        if (TextUtils.isEmpty(uploadedUrls)) {
            uploadedUrls = uploadedUrl;
        } else {
            uploadedUrls = DataFormatUtil.joinNonEmpty(urlBuilder, uploadedUrls, ",", uploadedUrl);
        }
        if (pendingImagePaths.size() > 0) {
            uploadImage(pendingImagePaths.get(0));
        } else {
            // The submit starts before the null-view check, so it runs even without a view, and
            // the loading indicator is dismissed once the request is sent, not when it finishes.
            submitExpertAuth();
            if (null == view) {
                return;
            }
            view.dismissLoading();
        }
    }

    @Override
    public void onUploadFailure(String s) {
        // The pending list is left as it is; the next uploadImages call clears it.
        if (null == view) {
            return;
        }
        view.dismissLoading();
        view.showMsg(R.string.fail_upload);
    }

    /**
     * 提交数据
     */
    private void submitExpertAuth() {
        BaseSubscriber<ResBase> subscriber = new BaseSubscriber<ResBase>(context, view) {
            @Override
            protected void handleCommonException(CommonException commonException) {
                if (null == view) {
                    return;
                }
                if (!TextUtils.isEmpty(commonException.getErrorMsg())) {
                    view.showMsg(commonException.getErrorMsg());
                }
            }

            @Override
            protected void handleUserException(CommonException userException) {
                if (null == view) {
                    return;
                }
                if (!TextUtils.isEmpty(userException.getErrorMsg())) {
                    view.showMsg(userException.getErrorMsg());
                }
            }

            @Override
            public void onResult(ResBase resBase) {
                if (null == view) {
                    return;
                }
                view.showMsg(R.string.user_info_edit_success);
                view.onAuthSuccess();
            }
        };
        // Sends the joined URLs; with an empty image list nothing was added after the reset in
        // uploadImages.
        DataCenter.getInstance().updateExpertAuthInfo(uploadedUrls)
                .compose(RxUtils.applySchedulers(true, view))
                .subscribe(subscriber);
        rxManage.add((Disposable) subscriber);
    }

    public void uploadImages(List<String> goodAtImages) {
        if (null == view) {
            return;
        }
        // Reset state from any earlier attempt before a new chain starts.
        uploadedUrls = "";
        pendingImagePaths.clear();
        pendingImagePaths.addAll(goodAtImages);
        view.showLoading(context.getString(R.string.uploading_page_tip));
        // With no images the auth is submitted at once and onUploadSuccess never runs, so the
        // dismissLoading call there is not reached.
        if (pendingImagePaths.size() > 0) {
            uploadImage(pendingImagePaths.get(0));
        } else {
            submitExpertAuth();
        }
    }

    private void uploadImage(String imgUrl) {
        // A path outside the cache directory counts as remote: it goes through onUploadSuccess as
        // its own URL, which advances the chain synchronously.
        if (!imgUrl.startsWith(PathUtil.getCacheDirPath())) {
            LogUtils.debug(TAG, "不是本地图片");
            onUploadSuccess(imgUrl, imgUrl);
            return;
        }
        File imgFile = new File(imgUrl);
        // A missing local file is reported as an upload failure, so neither the submit nor
        // onUploadSuccess runs.
        if (!imgFile.exists()) {
            onUploadFailure(imgFile.getName());
            return;
        }
        // With no view the chain stops here silently, leaving this path at the head of the list.
        if (null == view) {
            return;
        }
        LogUtils.debug(TAG, "fileName" + imgFile.getName());
        DataCenter.getInstance().uploadFile(imgUrl, this);
    }
}
