/*
 * Collects four verification images (head image, national emblem, consultant certificate and
 * holding id card) and saves them. imageType records which slot the next picture fills: tapping a
 * slot sets it and opens the photo dialog, and onActivityResult passes the chosen file to
 * setImagePath. For a logged-in user, initView fetches the user record and shows the images saved
 * before. Save needs all four paths; it queues them in the view model and starts uploading. When
 * resultData fires, the paths are written onto the stored user, a success message shows and the
 * screen closes.
 */
package com.peltavan.android.full.user.mine.ui.activity;

import androidx.lifecycle.ViewModelProvider;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;


import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.base.BaseActivity;

import java.util.ArrayList;

import io.reactivex.Flowable;

import unnamed.ActionBarType;
import unnamed.GeiliApi;
import unnamed.DensityUtil;
import unnamed.MediaFileUtils;
import unnamed.ImageLoadUtils;
import unnamed.ImageUploadViewModel;
import unnamed.LoginSession;
import unnamed.TakePhotoDialog;
import unnamed.ToastUtils;
import unnamed.UserConfigStore;
import unnamed.UrlConfig;
import unnamed.UserInfo;

/**
 * Personal certification activity
 */
public class OwnExpertAuthActivity extends BaseActivity {
    public static final int DEFAULT_CODE = 0;

    // 1 head image, 2 national emblem, 3 consultant certificate, 5 holding id card
    public int imageType = 1;

    /**
     * Set in initPresenter. initView uses its disposables, so initPresenter must run first.
     */
    public ImageUploadViewModel viewModel;

    public TakePhotoDialog photoDialog;
    public ImageView headImage;
    public ImageView nationalEmblem;
    public ImageView holdingIdCard;
    public ImageView consultantCertificate;
    /**
     * The current path or url for each slot. setImagePath writes them, and save requires all four
     * to be non-empty.
     */
    public String headImagePath, nationalEmblemPath, holdingIdCardPath, consultantCertificatePath;

    /**
     * The user record from getMyInfo, null until that load succeeds. While it is null, a save
     * skips updating the stored user.
     */
    public UserInfo cropHelper;

    @Override
    public final void onDestroy() {
        super.onDestroy();

        if (photoDialog != null) {
            if (photoDialog.isShowing()) {
                photoDialog.cancel();
            }
            photoDialog = null;
        }
    }

    @Override
    public final void initPresenter() {
        super.initPresenter();
        viewModel = new ViewModelProvider(this).get(ImageUploadViewModel.class);
        // An error ends the loading view before any message is shown.
        viewModel.errorMessage.observe(this, message -> {
            dismissLoading();
            if (!TextUtils.isEmpty(message)) {
                showMsg(message);
            }
        });
        // Any value posted to uploading shows the loading view. uploadDone hides it, and
        // publishing shows or hides it according to its value.
        viewModel.uploading.observe(this, busy -> showLoading(getString(R.string.uploading_page_tip)));
        viewModel.uploadDone.observe(this, done -> dismissLoading());
        viewModel.publishing.observe(this, busy -> {
            if (Boolean.TRUE.equals(busy)) {
                showLoading(getString(R.string.uploading_page_tip));
            } else {
                dismissLoading();
            }
        });
        viewModel.resultData.observe(this, saved -> {
            // The four images are kept on the stored user too.
            if (cropHelper != null) {
                cropHelper.setWorkJPG(headImagePath);
                cropHelper.setWorkJPG1(nationalEmblemPath);
                cropHelper.setWorkJPG2(holdingIdCardPath);
                cropHelper.setWorkJPG3(consultantCertificatePath);
                UserConfigStore.getInstance().save(cropHelper);
            }
            showMsg(R.string.save_success);
            finish();
        });
    }

    @Override
    public final void initView() {
        setContentView(R.layout.own_expert_auth_activity);

        String authTitle = getString(R.string.auth_title);
        String authSave = getString(R.string.save);

        setActionbar(ActionBarType.ACTIONBAR_TYPE_OF_BACK_CENTER_TEXT_RIGHT_TEXT, authTitle, authSave, 0);
        mActionbar.getTvActionbarRight().setOnClickListener(this);
        LinearLayout.LayoutParams paramsRight = (LinearLayout.LayoutParams) mActionbar.getTvActionbarRight().getLayoutParams();
        paramsRight.width = DensityUtil.dp2px(mContext, 51.0F);
        paramsRight.height = DensityUtil.dp2px(mContext, 27.0F);
        paramsRight.rightMargin = DensityUtil.dp2px(mContext, 12.0F);
        mActionbar.getTvActionbarRight().setLayoutParams(paramsRight);
        mActionbar.getTvActionbarRight().setPadding(0, 0, 0, 0);
        mActionbar.getTvActionbarRight().setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
        mActionbar.getTvActionbarRight().setBackgroundResource(R.drawable.bt_main_submit_r_100);

        headImage = findViewById(R.id.iv_head_image);
        nationalEmblem = findViewById(R.id.iv_national_emblem);
        holdingIdCard = findViewById(R.id.iv_auth_holding_id_card);
        consultantCertificate = findViewById(R.id.iv_auth_consultant_certificate);
        headImage.setOnClickListener(this);
        nationalEmblem.setOnClickListener(this);
        holdingIdCard.setOnClickListener(this);
        consultantCertificate.setOnClickListener(this);

        ImageUploadViewModel viewModel = this.viewModel;
        // A signed-out user gets empty slots and no request.
        if (!LoginSession.getInstance().isLoggedIn()) {
            return;
        }
        GeiliApi.getInstance();
        Flowable<UserInfo> call = GeiliApi.getMyInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // The images saved before are shown again; a failed load leaves the page empty.
        viewModel.disposables.add(call.subscribe(this::showSavedImages, error -> viewModel.errorMessage.setValue(error.getMessage())));
    }

    /** The signed-in user's record: the four images saved before fill their places. */
    private void showSavedImages(UserInfo result) {
        // Uses the nested data when present, otherwise the result itself. Stored fields map to
        // slots as WorkJPG to 1, WorkJPG1 to 2, WorkJPG2 to 5 and WorkJPG3 to 3, the same pairing
        // the save observer writes back. imageType is switched for each field so setImagePath
        // picks the right slot, then restored so a slot the user has tapped is kept. For example,
        // if only WorkJPG2 is set, the holding id card view is filled and imageType returns to its
        // previous value. Empty fields leave their slots untouched.
        UserInfo user = result.getData() != null ? result.getData() : result;
        cropHelper = user;
        String[] saved = {user.getWorkJPG(), user.getWorkJPG1(), user.getWorkJPG2(), user.getWorkJPG3()};
        int[] types = {1, 2, 5, 3};
        int keep = imageType;
        for (int i = 0; i < saved.length; i++) {
            if (!TextUtils.isEmpty(saved[i])) {
                imageType = types[i];
                setImagePath(saved[i]);
            }
        }
        imageType = keep;
    }

    public final void setImagePath(String filePath) {
        // Stores the path and loads it into the view for the current imageType. Any other value
        // changes nothing.
        switch (imageType) {
            case 1:
                headImagePath = filePath;
                ImageLoadUtils.loadImage(headImage, filePath);
                break;
            case 2:
                nationalEmblemPath = filePath;
                ImageLoadUtils.loadImage(nationalEmblem, filePath);
                break;
            case 3:
                consultantCertificatePath = filePath;
                ImageLoadUtils.loadImage(consultantCertificate, filePath);
                break;
            case 5:
                holdingIdCardPath = filePath;
                ImageLoadUtils.loadImage(holdingIdCard, filePath);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Save does nothing, not even show a message, unless all four paths are set.
        if (id == R.id.tv_actionbar_right) {
            if (viewModel != null) {
                if (!TextUtils.isEmpty(headImagePath) && !TextUtils.isEmpty(nationalEmblemPath) && !TextUtils.isEmpty(holdingIdCardPath) &&
                        !TextUtils.isEmpty(consultantCertificatePath)) {
                    // The queue order is head image, national emblem, holding id card, then
                    // consultant certificate.
                    ArrayList<String> imagesList = new ArrayList<>();
                    imagesList.add(headImagePath);
                    imagesList.add(nationalEmblemPath);
                    imagesList.add(holdingIdCardPath);
                    imagesList.add(consultantCertificatePath);
                    ImageUploadViewModel viewModel = this.viewModel;
                    // uploadedImages is reset and pendingImages refilled, so each save starts from
                    // a fresh queue. The posted flag shows the loading view, and the first path
                    // starts the upload.
                    viewModel.uploadedImages = "";
                    ArrayList pendingPaths = viewModel.pendingImages;
                    pendingPaths.clear();
                    pendingPaths.addAll(imagesList);
                    viewModel.uploading.postValue(Boolean.TRUE);
                    if (pendingPaths.isEmpty()) {
                        viewModel.updateExpertAuthInfo();
                        return;
                    }
                    viewModel.uploadImage((String) pendingPaths.get(0));
                }
            }
        } else if (id == R.id.iv_head_image) {
            // Each slot sets imageType before the dialog opens, so the picked file lands in that
            // slot.
            imageType = 1;
            showPhotoDialog();
        } else if (id == R.id.iv_national_emblem) {
            imageType = 2;
            showPhotoDialog();
        } else if (id == R.id.iv_auth_holding_id_card) {
            imageType = 5;
            showPhotoDialog();
        } else if (id == R.id.iv_auth_consultant_certificate) {
            imageType = 3;
            showPhotoDialog();
        } else {
            super.onClick(v);
        }
    }

    public final void showPhotoDialog() {
        // A finishing activity opens no dialog. Otherwise one dialog is built lazily and reused
        // until a result or onDestroy clears it.
        if (mContext.isFinishing()) {
            return;
        }

        if (photoDialog == null) {
            photoDialog = new TakePhotoDialog(mContext);
        }
        photoDialog.show();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results set an image, into the slot named by imageType. Code 116 resolves
        // the returned Uri to a file path, copies it into a new cache file and uses that file's
        // resolved path; a failed copy shows the invalid file toast.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 115) {
                // A camera result after the dialog has been cleared is treated as an invalid file.
                if (photoDialog != null && !TextUtils.isEmpty(photoDialog.photoPath)) {
                    MediaFileUtils.scanFile(this, photoDialog.photoPath);
                    setImagePath(photoDialog.photoPath);
                } else {
                    ToastUtils.showLong(R.string.invalid_file_toast);
                }
            } else if (requestCode == 116 && data != null && data.getData() != null) {
                Uri uri = data.getData();
                String filePath = UrlConfig.createCachePath();
                String source = MediaFileUtils.getPathFromUri(mContext, uri);
                if (MediaFileUtils.copyFileToStorage(source, filePath)) {
                    setImagePath(UrlConfig.resolvePath(filePath));
                } else {
                    ToastUtils.showLong(R.string.invalid_file_toast);
                }
            }
        }

        // Runs for every result, so the next tap creates a fresh dialog. The dialog's photoPath is
        // read above, before this clears it.
        if (photoDialog != null) {
            if (photoDialog.isShowing()) {
                photoDialog.cancel();
            }
            photoDialog = null;
        }
    }

}
