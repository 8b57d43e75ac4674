/*
 * Screen that collects a required review photo, an optional display photo and a title, then
 * returns them to the caller as a SkillItem stored under VERIFIED_IMG_ENTITY_KEY. Tapping an empty
 * photo slot records pickType (10 for review, 11 for display) and shows TakePhotoDialog.
 * onActivityResult then routes the gallery or camera result to setReviewPhoto or setDisplayPhoto
 * according to that value. Both setters refresh the slot's preview and delete button and call
 * updateSubmitState, which enables the add button only while a review photo is set; the title
 * watcher calls it too.
 */
package com.peltavan.android.full.user.mine.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.base.BaseActivity;

import unnamed.ToastUtils;
import unnamed.UrlConfig;
import unnamed.SpanHighlighter;
import unnamed.ActionBarType;
import unnamed.DensityUtil;
import unnamed.ImageLoadUtils;
import unnamed.StatusBarUtil;
import unnamed.SkillItem;
import unnamed.TakePhotoDialog;
import unnamed.MediaFileUtils;

/**
 * 添加认证图片
 */
public class AddVerifiedImgActivity extends BaseActivity implements TextWatcher {
    public ImageView reviewPhotoView, displayPhotoView;

    public TextView addButton;
    public EditText titleEdit;

    public ImageView deleteReviewButton, deleteDisplayButton;

    //选择照片
    public TakePhotoDialog pickDialog;
    /**
     * Set to 10 or 11 just before the dialog is shown; while it is still 0, results are ignored by
     * both inner switches.
     */
    public int pickType = 0;
    /**
     * Extra key derived from this class's name; callers read the returned SkillItem with the same
     * constant.
     */
    public final static String VERIFIED_IMG_ENTITY_KEY = "VERIFIED_IMG_ENTITY_" + AddVerifiedImgActivity.class.getName();

    /**
     * Empty or null means the slot has no photo; only reviewPhotoPath gates submission.
     */
    public String reviewPhotoPath, displayPhotoPath;

    @Override
    public final void initView() {
        StatusBarUtil.setup(this, isFullScreen());
        setContentView(R.layout.add_verified_img_activity);

        TextView reviewPhotoTitle = findViewById(R.id.mTvReviewPhoto);
        reviewPhotoView = findViewById(R.id.mIvReviewPhoto);
        TextView displayPhotoTitle = findViewById(R.id.mTvDisplayPhoto);
        displayPhotoView = findViewById(R.id.mIvDisplayPhoto);
        titleEdit = findViewById(R.id.mEtTitle);
        addButton = findViewById(R.id.mBtAdd);
        deleteReviewButton = findViewById(R.id.mBtDeleteReview);
        deleteDisplayButton = findViewById(R.id.mBtDeleteDisplay);

        String actionbarTitle = getString(R.string.set_degree_tip_11);
        setActionbar(ActionBarType.ACTIONBAR_TYPE_OF_BACK_CENTER_TEXT, actionbarTitle, "", 0);

        // 标题添加红色星号
        String tips = getString(R.string.set_degree_tip_12);
        // Marks the review photo title as required by colouring the "*" in the tip text red.
        reviewPhotoTitle.setText(SpanHighlighter.createColoredText(getColor(R.color.red), tips, "*"));
        reviewPhotoView.setOnClickListener(this);
        displayPhotoView.setOnClickListener(this);
        addButton.setOnClickListener(this);
        deleteReviewButton.setOnClickListener(this);
        deleteDisplayButton.setOnClickListener(this);
        // Title edits rerun updateSubmitState, though the title itself does not affect whether the
        // add button is enabled.
        titleEdit.addTextChangedListener(this);

    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only RESULT_OK is handled; a cancelled pick still reaches the dialog cleanup below.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 116:
                    // 处理相册选择结果
                    if (intent != null && intent.getData() != null) {
                        Uri uri = intent.getData();
                        // The slot is chosen by pickType; each branch copies the picked file to a
                        // new cache path and shows the resolved copy, or shows invalid_file_toast
                        // if the copy fails.
                        switch (pickType) {
                            case 10:
                                String tempDir = UrlConfig.createCachePath();
                                String sourcePath = MediaFileUtils.getPathFromUri(mContext, uri);
                                boolean copyResult = MediaFileUtils.copyFileToStorage(sourcePath, tempDir);
                                if (copyResult) {
                                    setReviewPhoto(UrlConfig.resolvePath(tempDir));
                                } else ToastUtils.showToastResId(R.string.invalid_file_toast);
                                break;
                            case 11:
                                String tempDir1 = UrlConfig.createCachePath();
                                String sourcePath1 = MediaFileUtils.getPathFromUri(mContext, uri);

                                boolean copyResult1 = MediaFileUtils.copyFileToStorage(sourcePath1, tempDir1);
                                if (copyResult1) {
                                    setDisplayPhoto(UrlConfig.resolvePath(tempDir1));
                                } else ToastUtils.showToastResId(R.string.invalid_file_toast);
                                break;
                        }
                    }
                    break;
                case 115:
                    // 处理拍照结果
                    if (null != pickDialog && !TextUtils.isEmpty(pickDialog.photoPath)) {
                        // The camera file is passed to the media scanner before being shown;
                        // pickDialog is still set here because cleanup runs after the switch.
                        MediaFileUtils.scanFile(this, pickDialog.photoPath);
                        switch (pickType) {
                            case 10:
                                setReviewPhoto(pickDialog.photoPath);
                                break;
                            case 11:
                                setDisplayPhoto(pickDialog.photoPath);
                                break;
                        }
                    }
                    break;
            }
        }
        // The dialog is dropped after every result; pickType is not reset and keeps its last
        // value.
        if (null != pickDialog) {
            if (pickDialog.isShowing())
                pickDialog.cancel();
            pickDialog = null;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (null != pickDialog) {
            if (pickDialog.isShowing())
                pickDialog.cancel();
            pickDialog = null;
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.mIvReviewPhoto) {
            // A filled slot ignores taps, so the user must clear it with its delete button before
            // picking again; a finishing activity shows no dialog.
            if (TextUtils.isEmpty(reviewPhotoPath)) {
                pickType = 10;
                if (mContext.isFinishing()) return;
                if (pickDialog == null) {
                    pickDialog = new TakePhotoDialog(mContext);
                }
                pickDialog.show();
            }
        } else if (id == R.id.mIvDisplayPhoto) {
            if (TextUtils.isEmpty(displayPhotoPath)) {
                pickType = 11;
                if (mContext.isFinishing()) return;
                if (pickDialog == null) {
                    pickDialog = new TakePhotoDialog(mContext);
                }
                pickDialog.show();
            }
        } else if (id == R.id.mBtDeleteReview) {//复盘图片删除
            // Passing "" returns the slot to the add-photo placeholder, hides its delete button
            // and disables submit.
            setReviewPhoto("");
        } else if (id == R.id.mBtDeleteDisplay) {//展示图片删除
            setDisplayPhoto("");
        } else if (id == R.id.mBtAdd) {
            // The display photo may be empty and the title is trimmed; the item goes back with
            // RESULT_OK and the screen closes.
            SkillItem skillItem = new SkillItem();
            skillItem.setDisplayPhotoName(displayPhotoPath);
            skillItem.setReviewPhotoName(reviewPhotoPath);
            skillItem.setTitle(titleEdit.getText().toString().trim());

            Intent i = new Intent();
            i.putExtra(VERIFIED_IMG_ENTITY_KEY, skillItem);
            setResult(RESULT_OK, i);
            finish();
        } else {
            super.onClick(view);
        }
    }

    /**
     * Empty input restores the placeholder and hides delete; otherwise the image is loaded with 8
     * dp converted to pixels and the fail icon as both placeholders, and delete is shown.
     */
    public final void setReviewPhoto(String path) {
        reviewPhotoPath = path;
        if (TextUtils.isEmpty(reviewPhotoPath)) {
            reviewPhotoView.setImageResource(R.mipmap.bt_add_photo);
            deleteReviewButton.setVisibility(View.GONE);
        } else {
            ImageLoadUtils.loadImageWithPlaceholders(reviewPhotoView, reviewPhotoPath, DensityUtil.dpToPx(mContext, 8.0F), R.mipmap.icon_pc_fail, R.mipmap.icon_pc_fail);
            deleteReviewButton.setVisibility(View.VISIBLE);
        }
        updateSubmitState();
    }

    /**
     * Same as setReviewPhoto but for the display slot; it also rechecks submit state, which does
     * not depend on it.
     */
    public final void setDisplayPhoto(String path) {
        displayPhotoPath = path;
        if (TextUtils.isEmpty(displayPhotoPath)) {
            displayPhotoView.setImageResource(R.mipmap.bt_add_photo);
            deleteDisplayButton.setVisibility(View.GONE);
        } else {
            ImageLoadUtils.loadImageWithPlaceholders(displayPhotoView, displayPhotoPath, DensityUtil.dpToPx(mContext, 8.0F), R.mipmap.icon_pc_fail, R.mipmap.icon_pc_fail);
            deleteDisplayButton.setVisibility(View.VISIBLE);
        }
        updateSubmitState();
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Rechecks the button after each title edit.
        updateSubmitState();
    }

    public final void updateSubmitState() {
        // The add button is enabled only while a review photo path is set; the display photo and
        // the title are not checked.
        if (TextUtils.isEmpty(reviewPhotoPath)) {
            addButton.setEnabled(false);
        } else addButton.setEnabled(true);
    }

    @Override
    public final void initBundleData() {
        super.initBundleData();
        if (getIntent().hasExtra("page_type"))
            getIntent().getStringExtra("page_type");
    }

}
