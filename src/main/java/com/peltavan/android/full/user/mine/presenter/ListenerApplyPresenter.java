/*
 * Submits an expert application together with supporting images. startApply stores the application
 * text and the user, copies the image paths into a queue and uploads them in order. Each callback
 * removes the queue head and appends its URL to imgUrls. When the queue is empty, submitApply
 * sends the URLs with intro, tags and category. On success it writes the uploaded URLs into the
 * user's auth images, updates the stored user and notifies the view. A failed upload stops the
 * chain without submitting.
 */
package com.peltavan.android.full.user.mine.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.main.db.UserDataBaseManagerAbstract;
import com.peltavan.android.full.user.main.entity.UserEntity;
import com.peltavan.android.full.user.mine.interfaces.ListenerApplyContract;
import com.peltavan.android.full.user.publics.entity.VpImageEntity;
import com.peltavan.android.full.user.publics.network.DataCenter;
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

public class ListenerApplyPresenter extends ListenerApplyContract.AbstractPresenter implements DataCenter.OnAsyncUpLoadListener {
    private static final String logTag = ListenerApplyPresenter.class.getName();
    // 用户信息
    private UserEntity userEntity;
    /**
     * These are kept in fields because submission happens only after the last asynchronous upload
     * callback, long after startApply has returned.
     */
    private String applyIntro;
    private String applyTags;
    private String applyCategory;

    // 上传到oss的图片地址
    private String imgUrls = "";
    // 待上传的图片列表
    private List<String> photoLocalPath = new ArrayList<>();
    private StringBuilder stringBuilder = new StringBuilder();

    public ListenerApplyPresenter(Activity context, ListenerApplyContract.View view) {
        super(context, view);
    }

    public void startApply(UserEntity userEntity, List<String> photoLocalPath, String intro, String tags, String category) {
        // imgUrls is reset first so that URLs from an earlier attempt are never resubmitted.
        imgUrls = "";
        this.userEntity = userEntity;
        applyIntro = intro;
        applyTags = tags;
        applyCategory = category;
        this.photoLocalPath.clear();
        // The paths are copied into the field list, so entries are removed from this queue and not
        // from the caller's list.
        this.photoLocalPath.addAll(photoLocalPath);
        // Uploading starts only when there is at least one path. The loading indicator is shown
        // before the first upload begins.
        if (this.photoLocalPath.size() > 0) {
            view.showLoading(context.getString(R.string.uploading_page_tip));
            uploadImage(this.photoLocalPath.get(0));
        }
    }

    /**
     * 请求 申请专家
     */
    private void submitApply() {
        BaseSubscriber mInfoSubscriber = new BaseSubscriber<ResBase>(context, view) {
            @Override
            public void onResult(ResBase result) {
                if (view == null) {
                    return;
                }
                // The local user record is updated only when startApply was given a non-null user.
                // Example: imgUrls "u1,u2" yields two VpImageEntity auth images, and an empty
                // imgUrls stores an empty list.
                if (userEntity != null) {
                    if (!TextUtils.isEmpty(imgUrls)) {
                        String[] array = imgUrls.split(",");
                        List<VpImageEntity> imgs = new ArrayList<VpImageEntity>();
                        if (array.length > 0) {
                            for (String str : array) {
                                imgs.add(new VpImageEntity(str));
                            }
                        }
                        userEntity.setAuthImgs(imgs);
                    } else {
                        userEntity.setAuthImgs(new ArrayList<VpImageEntity>());
                    }
                    UserDataBaseManagerAbstract.getInstance().update(userEntity);
                }
                view.onApplySuccess();
            }

            @Override
            protected void handleCommonException(CommonException e) {
                if (view == null) {
                    return;
                }
                if (!TextUtils.isEmpty(e.getErrorMessage())) {
                    view.showMsg(e.getErrorMessage());
                }
            }

            @Override
            protected void handleUserException(CommonException e) {
                if (view == null) {
                    return;
                }
                if (!TextUtils.isEmpty(e.getErrorMessage())) {
                    view.showMsg(e.getErrorMessage());
                }
            }
        };
        DataCenter.getInstance().doQingsu(imgUrls, applyIntro, applyTags, applyCategory).compose(RxUtils.applySchedulers(true, this.view)).subscribe(mInfoSubscriber);

        rxManage.add((Disposable) mInfoSubscriber);
    }

    /**
     * 上传图片
     *
     * @param localPath 图片本地路径
     */
    private void uploadImage(String localPath) {
        // A path outside the app's image directory is passed on as its own URL without being
        // uploaded, and the queue still advances.
        if (!localPath.startsWith(PathUtil.getImageDirPath())) {
            // 不是本地用户选择的图片，不需要上传
            LogUtils.logError(logTag, "不是本地图片");
            onUploadSuccess(localPath, localPath);
            return;
        }
        File file = new File(localPath);
        // A missing file is skipped, and the chain moves on to the next image or submits.
        if (!file.exists()) {
            photoLocalPath.remove(0);
            if (photoLocalPath.size() > 0) {
                uploadImage(photoLocalPath.get(0));
            } else {
                submitApply();
            }
            return;
        }
        if (view == null) {
            return;
        }
        LogUtils.logError(logTag, "fileName" + file.getName());
        DataCenter.getInstance().uploadFile(localPath, this);
    }

    @Override
    public void onProgress2(PutObjectRequest request, long currentSize, long totalSize) {

    }

    @Override
    public void onUploadSuccess(String url, String key) {
        // Index 0 is the path that was just uploaded, because uploads run strictly one after
        // another.
        photoLocalPath.remove(0);
        // 拼接图片，保存到个人信息中
        if (TextUtils.isEmpty(imgUrls)) {
            imgUrls = url;
        } else {
            imgUrls = imgUrls + "," + url;
        }

        if (photoLocalPath.size() > 0) {
            uploadImage(photoLocalPath.get(0));
        } else {
            submitApply();
        }
    }

    @Override
    public void onUploadFailure(String message) {
        if (view == null) {
            return;
        }
        // The chain stops here. submitApply is not called, and the remaining paths stay queued
        // until the next startApply.
        view.dismissLoading();
        view.showMsg(R.string.fail_upload);
    }
}
