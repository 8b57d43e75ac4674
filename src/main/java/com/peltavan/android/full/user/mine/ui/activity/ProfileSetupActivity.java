/*
 * Lets the user choose an avatar and edit a nickname, then sends one change through
 * ProfileSetupViewModel. A camera photo (request 115) or a picked image URI (116) goes to
 * ClipImageActivity for cropping and comes back as 119, while a preset face comes back as 1793.
 * The choice is only held in mLocalAvatarPath or mPresetAvatarPath until Done is tapped, and
 * setting either clears the other. Results from the view model reach this activity through the
 * observers registered in initData.
 */
package com.peltavan.android.full.user.mine.ui.activity;

import androidx.lifecycle.ViewModelProvider;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;


import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.base.BaseActivity;
import com.peltavan.android.full.user.publics.ui.activity.ClipImageActivity;

import java.io.File;

import unnamed.AvatarSourceDialog;
import unnamed.AvatarObserver;
import unnamed.HmsLogUtils;
import unnamed.ImageLoadUtils;
import unnamed.ActionBarType;
import unnamed.AppRouter;
import unnamed.MediaFileUtils;
import unnamed.NicknameObserver;
import unnamed.FilePathValidator;
import unnamed.ProfileSetupCallback;
import unnamed.ProfileSetupViewModel;
import unnamed.TakePhotoDialog;
import unnamed.UserConfigStore;
import unnamed.UserInfo;

/**
 * 补全个人资料（头像 + 昵称）页
 */
public class ProfileSetupActivity extends BaseActivity {

    /**
     * Passed as the last argument of setActionbar in initView.
     */
    public static final int NO_RESULT_CODE = 0;

    public ImageView mAvatarView;
    public EditText mNicknameEdit;
    public ProfileSetupViewModel mViewModel;
    /**
     * Created on the first camera choice and reused after that; its photoPath is read when request
     * 115 returns, and onDestroy cancels and drops it.
     */
    public TakePhotoDialog mAvatarDialog;

    // 选择图片后暂存，点 Done 时提交
    public String mPresetAvatarPath;    // 预设头像路径
    /**
     * Set from a crop result that passed validation; picking a preset clears it, so after any pick
     * at most one of the two avatar paths is non-null.
     */
    public String mLocalAvatarPath;     // 本地照片/相册路径
    /**
     * Set on Done only when the trimmed text is non-empty and differs from the session's nickname;
     * otherwise null.
     */
    public String mNickname;            // 昵称

    @Override
    public final void initData() {
        super.initData();
        // Obtained through ViewModelProvider, so the same instance comes back to this activity
        // after a configuration change.
        mViewModel = new ViewModelProvider(this).get(ProfileSetupViewModel.class);
        mViewModel.userLiveData.observe(this, new ProfileSetupCallback(this, 1));
        mViewModel.nicknameLiveData.observe(this, new NicknameObserver(this));
        mViewModel.avatarLiveData.observe(this, new AvatarObserver(this));
    }

    @Override
    public final void initView() {
        setContentView(R.layout.profile_setup_activity);

        String title = getString(R.string.profile_setup_title);
        String skipText = getString(R.string.profile_setup_skip);
        // The right-hand text is the skip label; its click reaches onClick as tv_actionbar_right
        // and finishes without saving anything.
        setActionbar(ActionBarType.ACTIONBAR_TYPE_OF_BACK_CENTER_TEXT_RIGHT_TEXT, title, skipText, NO_RESULT_CODE);
        mActionbar.getTvActionbarRight().setOnClickListener(this);

        mAvatarView = (ImageView) findViewById(R.id.iv_avatar);
        mNicknameEdit = (EditText) findViewById(R.id.et_nickname);

        mAvatarView.setOnClickListener(this);
        // Tapping the badge does the same as tapping the avatar.
        findViewById(R.id.tv_badge).setOnClickListener(this);
        findViewById(R.id.bt_done).setOnClickListener(this);

        // 预填昵称（如果已有）
        UserInfo user = HmsLogUtils.loadUserSession(UserConfigStore.getInstance());
        // With no stored session the nickname field is left as inflated.
        if (user != null) {
            mNicknameEdit.setText(user.getNickname());
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so any earlier pick stays in place.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 115:
                    // The camera photo lives at the path held by mAvatarDialog; it is scanned and
                    // then opened for cropping, and the crop returns as request 119.
                    if (mAvatarDialog != null && !TextUtils.isEmpty(mAvatarDialog.photoPath)) {
                        MediaFileUtils.scanFile(this, mAvatarDialog.photoPath);
                        ClipImageActivity.startForCrop(this, Uri.fromFile(new File(mAvatarDialog.photoPath)),
                                2, 119);
                    }
                    break;

                case 119:
                    if (data != null) {
                        Uri croppedUri = data.getData();
                        if (croppedUri != null) {
                            String croppedPath = MediaFileUtils.getPathFromUri(this, croppedUri);
                            // Only a non-empty path that FilePathValidator accepts replaces the
                            // current pick; otherwise the earlier avatar stays stored and shown.
                            if (!TextUtils.isEmpty(croppedPath) && FilePathValidator.isValidPath(croppedPath)) {
                                mLocalAvatarPath = croppedPath;
                                // Clearing the other path makes the latest pick win on Done,
                                // whichever kind it is.
                                mPresetAvatarPath = null;
                                ImageLoadUtils.loadUserAvatar(mAvatarView, croppedPath);
                            }
                        }
                    }
                    break;

                case 116:
                    if (data != null && data.getData() != null) {
                        // A picked image's URI goes to the same crop step as a camera photo.
                        ClipImageActivity.startForCrop(ProfileSetupActivity.this, data.getData(),
                                2, 119);
                    }
                    break;

                case 1793:
                    if (data != null) {
                        // The preset screen returns its choice in extra_face_path; the raw value
                        // is kept for submission, while the image view loads the URL that
                        // AppRouter resolves from it.
                        String url = data.getStringExtra("extra_face_path");
                        if (!TextUtils.isEmpty(url)) {
                            mPresetAvatarPath = url;
                            mLocalAvatarPath = null;
                            ImageLoadUtils.loadUserAvatar(mAvatarView, AppRouter.getInstance().resolveUrl(url));
                        }
                    }
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_avatar || view.getId() == R.id.tv_badge) {
            // 点击头像/编辑徽章：弹出头像选择对话框
            AvatarSourceDialog dialog = new AvatarSourceDialog(this, new AvatarSourceDialog.Listener() {
                @Override
                public void onPhotoCapture() {
                    if (mAvatarDialog == null) {
                        mAvatarDialog = new TakePhotoDialog(ProfileSetupActivity.this);
                    }
                    mAvatarDialog.show();
                }

                @Override
                public void onPresetAvatar() {
                    Intent intent = new Intent(ProfileSetupActivity.this, PresetAvatarActivity.class);
                    // The choice comes back to onActivityResult as request 1793.
                    startActivityForResult(intent, 1793);
                }
            });
            dialog.show();

        } else if (view.getId() == R.id.bt_done) {
            // 收集昵称（有变化才保存）
            UserInfo user = HmsLogUtils.loadUserSession(UserConfigStore.getInstance());
            String nicknameText = mNicknameEdit.getText().toString().trim();
            // Example: session nickname "Ann" and field " Ann " trim to equal values, so mNickname
            // becomes null and no nickname is sent.
            if (!TextUtils.isEmpty(nicknameText) && (user == null || !nicknameText.equals(user.getNickname()))) {
                mNickname = nicknameText;
            } else {
                mNickname = null;
            }

            // 按优先级只提交一项：本地头像、预设头像、昵称
            if (!TextUtils.isEmpty(mLocalAvatarPath)) {
                // 优先上传本地文件
                mViewModel.uploadAvatarFile("faceJPG", mLocalAvatarPath);
            } else if (!TextUtils.isEmpty(mPresetAvatarPath)) {
                // A preset is sent as a field value rather than uploaded as a file.
                mViewModel.updateField("faceJPG", mPresetAvatarPath);
            } else if (mNickname != null) {
                // Reached only when no avatar was picked; a changed nickname together with a new
                // avatar is not sent by this tap.
                mViewModel.updateField("nickname", mNickname);
            } else {
                // 头像和昵称都没变，直接完成
                finish();
            }

        } else if (view.getId() == R.id.tv_actionbar_right) {
            // 跳过
            finish();
        } else {
            super.onClick(view);
        }
    }

    @Override
    public final void onDestroy() {
        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // cancelled first and the reference dropped.
        if (mAvatarDialog != null) {
            if (mAvatarDialog.isShowing()) mAvatarDialog.cancel();
            mAvatarDialog = null;
        }
        super.onDestroy();
    }
}
