/*
 * Uploads the images of a listener's profile and then submits the profile. startEdit resets all
 * upload state and starts a chain that runs through one shared listener. uploadType records which
 * image the next callback belongs to. After each success, onUploadSuccess stores the URL for the
 * current step and picks the next step in a fixed order: avatar, then qualification images, then
 * album photos, then the cover. Once all steps are done, submitUserInfo sends everything. On
 * success, the comma-joined URL strings are turned back into image lists on the user entity before
 * the view is updated.
 */
package com.peltavan.android.full.user.mine.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.main.entity.UserEntity;
import com.peltavan.android.full.user.mine.interfaces.ListenerUserInfoEditContract;
import com.peltavan.android.full.user.publics.entity.VpImageEntity;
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

public class ListenerUserInfoEditAbstractPresenter extends ListenerUserInfoEditContract.AbstractPresenter implements DataCenter.OnAsyncUpLoadListener {
    private static final String logTag = ListenerUserInfoEditAbstractPresenter.class.getName();
    // 待上传的相册图片
    private List<String> photoLocalPath = new ArrayList<>();
    // 待上传资质证明图片列表
    private List<String> albumLocalPath = new ArrayList<>();
    // 待上传封面照
    private String coverLocalPath = "";
    // 用户信息
    private UserEntity userEntity;
    // 用户头像上传地址
    private String avatar = "";
    // 封面照上传地址
    private String cover = "";
    // 上传到oss的相册图片地址
    private String photoUrls = "";
    // 上传到oss的资质证明图片地址
    private String albumUrls = "";
    // 上传步骤 0 : 头像 1 : 资质证明图片 3 : 相册图片 4 : 封面照
    private int uploadType = 0;
    /**
     * This buffer is passed to DataFormatUtil.joinNonEmpty when a URL is appended to albumUrls or
     * photoUrls.
     */
    private StringBuilder stringBuilder = new StringBuilder();
    public ListenerUserInfoEditAbstractPresenter(Activity context, ListenerUserInfoEditContract.View view) {
        super(context, view);
    }

    /**
     * userEntity and its getQingSu() must be non-null, because both the cover path and the avatar
     * path are read from them.
     */
    public void startEdit(UserEntity userEntity, List<String> photoLocalPath, List<String> albumLocalPath) {
        if (view == null) {
            return;
        }
        this.coverLocalPath = "";

        avatar = "";
        cover = "";
        photoUrls = "";
        albumUrls = "";
        this.userEntity = userEntity;
        this.photoLocalPath.clear();
        this.photoLocalPath.addAll(photoLocalPath);
        this.albumLocalPath.clear();
        this.albumLocalPath.addAll(albumLocalPath);
        // The cover path comes from the entity rather than from a parameter. If it is empty, the
        // cover step is skipped.
        coverLocalPath = userEntity.getQingSu().getPortraitUrl();
        view.showLoading(context.getString(R.string.uploading_page_tip));
        // Step 0 always runs first. If the avatar is not a local file, it is passed through as its
        // own URL.
        uploadType = 0;
        // 除相册外，所有图片都是单张图片上传，只需要获取一张图片地址就行
        uploadImage(this.userEntity.getQingSu().getFaceUrl());
    }

    /**
     * 请求 完善个人资料
     */
    private void submitUserInfo() {
        BaseSubscriber mInfoSubscriber = new BaseSubscriber<ResBase>(context, view) {
            @Override
            public void onResult(ResBase result) {
                if (view == null) {
                    return;
                }
                // Example: photoUrls "p1,p2" becomes two VpImageEntity items in imgs, and
                // albumUrls "q1" becomes one item in authImgs. An empty string sets an empty list.
                if (TextUtils.isEmpty(photoUrls)) {
                    userEntity.setImgs(new ArrayList<VpImageEntity>());
                } else {
                    String[] array = photoUrls.split(",");
                    List<VpImageEntity> imgs = new ArrayList<VpImageEntity>();
                    if (array.length > 0) {
                        for (String str : array) {
                            imgs.add(new VpImageEntity(str));
                        }
                    }
                    userEntity.setImgs(imgs);
                }
                if (TextUtils.isEmpty(albumUrls)) {
                    userEntity.setAuthImgs(new ArrayList<VpImageEntity>());
                } else {
                    String[] array = albumUrls.split(",");
                    List<VpImageEntity> imgs = new ArrayList<VpImageEntity>();
                    if (array.length > 0) {
                        for (String str : array) {
                            imgs.add(new VpImageEntity(str));
                        }
                    }
                    userEntity.setAuthImgs(imgs);
                }
                view.updateUserInfo(userEntity);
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
        // cover is still empty here when the entity had no portrait path.
        DataCenter.getInstance().upQingsuInfo(userEntity.getQingSu(), avatar, cover, photoUrls, albumUrls).compose(RxUtils.applySchedulers(true, this.view)).subscribe(mInfoSubscriber);

        rxManage.add((Disposable) mInfoSubscriber);
    }

    /**
     * 上传图片
     *
     * @param localPath 图片本地路径
     */
    private void uploadImage(String localPath) {
        // Paths outside the app's image directory are not uploaded. They go straight to
        // onUploadSuccess as their own URL, so the current step completes with the existing
        // address.
        if (!localPath.startsWith(PathUtil.getImageDirPath())) {
            // 不是本地用户选择的图片，不需要上传
            LogUtils.logError(logTag, "不是本地图片");
            onUploadSuccess(localPath, localPath);
            return;
        }
        File file = new File(localPath);
        // A missing file is reported as an upload failure, which ends the chain and dismisses the
        // loading indicator.
        if (!file.exists()) {
            onUploadFailure("file not found: " + localPath);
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
        // uploadType still names the step that just finished. It is changed below only after this
        // result has been stored.
        switch (uploadType) {
            case 0:
                avatar = url;
                userEntity.getQingSu().setFaceJpg(url);
                break;
            case 1:
                // 拼接图片，保存到个人信息中
                albumLocalPath.remove(0);
                if (TextUtils.isEmpty(albumUrls)) {
                    albumUrls = url;
                } else {
                    albumUrls = DataFormatUtil.joinNonEmpty(stringBuilder, albumUrls, ",", url);;
                }
                break;
            case 3:
                photoLocalPath.remove(0);
                // 拼接图片，保存到个人信息中
                if (TextUtils.isEmpty(photoUrls)) {
                    photoUrls = url;
                } else {
                    photoUrls = DataFormatUtil.joinNonEmpty(stringBuilder, photoUrls, ",", url);;
                }
                break;
            case 4:
                // Clearing coverLocalPath is what stops the cover step from running again in the
                // checks below.
                coverLocalPath = "";
                cover = url;
                userEntity.getQingSu().setPortraitJpg(cover);
                break;
            default:
                break;
        }

        // 资质证明图片上传
        if (albumLocalPath.size() > 0) {
            // Worked order: with one qualification image q1, photos p1 and p2, and a cover, the
            // steps run 0, 1 (q1), 3 (p1), 3 (p2), 4, and then submitUserInfo. Qualification
            // images always finish before any photo is uploaded.
            uploadType = 1;
            uploadImage(albumLocalPath.get(0));
            return;
        } else if (photoLocalPath.size() > 0) {
            // 相册图片上传
            uploadType = 3;
            uploadImage(photoLocalPath.get(0));
            return;
        } else if (!TextUtils.isEmpty(coverLocalPath)) {
            // 封面照上传
            uploadType = 4;
            uploadImage(coverLocalPath);
            return;
        } else {
            // 上传完成
            submitUserInfo();
            if (view == null) {
                return;
            }
            view.dismissLoading();
        }
    }

    @Override
    public void onUploadFailure(String message) {
        if (view == null) {
            return;
        }
        // A failure in any step ends the chain, so later steps and submitUserInfo do not run.
        view.dismissLoading();
        view.showMsg(R.string.fail_upload);
    }
}
