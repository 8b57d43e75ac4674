/*
 * Collects both sides of an ID card plus name, ID number and expiry date, then hands the result
 * back to the caller. Tapping a side records the pending side in sideType and opens a photo
 * dialog. onActivityResult turns a camera shot or gallery pick into a local file, and
 * showSideImage displays and uploads it, storing the returned URL per side. The image view's tag
 * ties each upload result to the picture currently shown, and resetSideView undoes one side.
 * Submit validates the text fields before handing off to UploadClickListener, and onIdCardSaved
 * returns everything through setResult.
 */
package com.peltavan.android.full.user.proctor.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.peltavan.android.full.user.R;

import java.io.File;

import io.reactivex.disposables.Disposable;

import unnamed.GeiliApi;
import unnamed.MediaFileUtils;
import unnamed.TakePhotoDialog;
import unnamed.ToastUtils;
import unnamed.UploadClickListener;
import unnamed.UrlConfig;

public class IdCardUploadActivity extends AppCompatActivity {

    /**
     * Fallback for missing int extras, so an intent without cert_cate_id or attempts_left yields
     * 0.
     */
    public static final int DEFAULT_VALUE = 0;

    public int certCateId;
    public String certName;
    /** 进入时传入的剩余次数 */
    public int attemptsLeft;

    public ImageView frontImage;
    public ImageView backImage;
    public ImageView cameraFrontButton;
    public ImageView cameraBackButton;
    public ImageView deleteFrontButton;
    public ImageView deleteBackButton;
    public TextView statusText;
    /** 输入框：姓名 / 证件号 / 有效期 */
    public EditText nameInput;
    public EditText idNumInput;
    public EditText expireInput;
    public TextView submitButton;

    public TakePhotoDialog pickerDialog;
    /** 当前待选取的是哪一面：1 正面，0 反面 */
    public int sideType = 1;
    /**
     * Per-side URLs are set only by a matching upload success and set back to null by
     * resetSideView; onIdCardSaved returns them as front_path and back_path.
     */
    public String frontImagePath;
    public String backImagePath;
    /** 异步任务句柄，Activity 销毁时取消 */
    public Disposable uploadTask;

    public String placeholderText = "";
    public String placeholderHint = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idcard_upload);

        certCateId = getIntent().getIntExtra("cert_cate_id", DEFAULT_VALUE);
        certName = getIntent().getStringExtra("cert_name");
        attemptsLeft = getIntent().getIntExtra("attempts_left", DEFAULT_VALUE);

        frontImage = findViewById(R.id.iv_front);
        backImage = findViewById(R.id.iv_back);
        cameraFrontButton = findViewById(R.id.bt_camera_front);
        cameraBackButton = findViewById(R.id.bt_camera_back);
        deleteFrontButton = findViewById(R.id.bt_del_front);
        deleteBackButton = findViewById(R.id.bt_del_back);
        statusText = findViewById(R.id.tv_status);
        submitButton = findViewById(R.id.bt_submit);
        nameInput = findViewById(R.id.et_name);
        idNumInput = findViewById(R.id.et_idnum);
        expireInput = findViewById(R.id.et_expire);

        findViewById(R.id.bt_back).setOnClickListener(v -> finish());

        // 点正/反面区域 = 拍照/从相册选取
        frontImage.setOnClickListener(v -> showPicker(true));
        backImage.setOnClickListener(v -> showPicker(false));

        // 每面的删除图标
        deleteFrontButton.setOnClickListener(v -> resetSideView(true));
        deleteBackButton.setOnClickListener(v -> resetSideView(false));

        submitButton.setOnClickListener(v -> {
            // 提交前校验三项手填（姓名/证件号/有效期格式）
            if (!validateInputs()) return;
            // The paths hold the uploaded names rather than local paths; they stay null until
            // onUploadSuccess runs, so the submit refuses while an upload is still in progress,
            // and else saves the card on the server.
            new UploadClickListener(this, 0).onClick(v);
        });
    }

    /** 身份证已保存（save_idcard）：结果交回调用方 */
    public final void onIdCardSaved() {
        setStatus("提交成功");
        // The text fields are trimmed again here, the same way validateInputs trims them, so the
        // returned values are the ones that were checked.
        Intent data = new Intent();
        data.putExtra("front_path", frontImagePath);
        data.putExtra("back_path", backImagePath);
        data.putExtra("name", nameInput.getText().toString().trim());
        data.putExtra("idNum", idNumInput.getText().toString().trim());
        data.putExtra("expire", expireInput.getText().toString().trim());
        data.putExtra("cert_cate_id", certCateId);
        data.putExtra("cert_name", certName);
        // RESULT_OK with this intent is what the calling screen receives, and finish() right after
        // closes this one.
        setResult(RESULT_OK, data);
        finish();
    }

    /** 弹出"拍照 / 从相册选取"弹框，side：1=正面 0=反面 */
    private void showPicker(boolean isFront) {
        // sideType is the only link between this tap and the later onActivityResult, so the result
        // is applied to whichever side was tapped last.
        sideType = isFront ? 1 : 0;
        // A new dialog is built for each tap; its photoPath is read back in onActivityResult for
        // camera shots.
        pickerDialog = new TakePhotoDialog(this);
        pickerDialog.show();
    }

    /** 拍照（115）/ 相册选图（116）的结果处理，待选取面沿用 sideType */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The dialog is detached and closed before the result code is checked, so it is closed
        // even when the pick was cancelled or unusable.
        TakePhotoDialog dialog = pickerDialog;
        pickerDialog = null;
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
        if (resultCode != RESULT_OK) {
            return;
        }
        boolean isFront = (sideType == 1);
        // Request 115 means a camera shot, found at the dialog's photoPath. Request 116 means a
        // gallery pick: the Uri is resolved to a path and copied into a new cache file, and the
        // copy is what gets shown and uploaded.
        if (requestCode == 115) {
            if (dialog == null || TextUtils.isEmpty(dialog.photoPath)) {
                return;
            }
            MediaFileUtils.scanFile(this, dialog.photoPath);
            showSideImage(dialog.photoPath, isFront);
        } else if (requestCode == 116) {
            if (data == null || data.getData() == null) {
                return;
            }
            String dst = UrlConfig.createCachePath();
            String src = MediaFileUtils.getPathFromUri(this, data.getData());
            // A failed copy only shows a toast; the side keeps whatever it showed before.
            if (MediaFileUtils.copyFileToStorage(src, dst)) {
                showSideImage(UrlConfig.resolvePath(dst), isFront);
            } else {
                ToastUtils.show("图片读取失败");
            }
        }
    }

    /** 回显本地图片并上传，成功后记录返回的地址 */
    public final void showSideImage(String localPath, boolean isFront) {
        // An empty path returns before any view is touched, leaving the side as it was.
        if (TextUtils.isEmpty(localPath)) return;
        ImageView img = isFront ? frontImage : backImage;
        ImageView cameraBtn = isFront ? cameraFrontButton : cameraBackButton;
        ImageView deleteBtn = isFront ? deleteFrontButton : deleteBackButton;
        img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        img.setImageURI(Uri.fromFile(new File(localPath)));
        // The tag records which local file this side shows. resetSideView clears it, and the
        // upload success callback compares against it.
        img.setTag(localPath);
        // 上传中：禁用拍照点击，避免重复覆盖；照片显示后显示删除图标
        img.setClickable(false);
        cameraBtn.setVisibility(View.GONE);
        deleteBtn.setVisibility(View.VISIBLE);
        setStatus("照片上传中…");
        // Both result callbacks switch to the UI thread with runOnUiThread before touching views
        // or fields.
        GeiliApi.getInstance().uploadImage(localPath, new GeiliApi.UploadListener() {
            @Override
            public void onProgress(long uploadedBytes, long totalBytes) {
            }

            @Override
            public void onUploadSuccess(String url, String key) {
                runOnUiThread(() -> {
                    // The success callback only stores the URL if this side still shows the
                    // image that was uploaded, so a late success after a reset is ignored.
                    if (!localPath.equals(img.getTag())) return;
                    // Example: front a.jpg is uploading, the user deletes it and picks b.jpg; when
                    // a.jpg's success arrives the tag is b.jpg, so frontImagePath does not get
                    // a.jpg's URL.
                    if (isFront) frontImagePath = url;
                    else backImagePath = url;
                    setStatus("照片上传成功");
                });
            }

            @Override
            public void onUploadFailure(String errorMessage) {
                runOnUiThread(() -> {
                    setStatus("照片上传失败");
                    // 失败后恢复相机入口，允许用户重新拍照
                    resetSideView(isFront);
                });
            }
        });
    }

    /** 恢复某一面为"可拍照"态：设回相机占位图、显示相机按钮、隐藏删除、清空已存路径 */
    public final void resetSideView(boolean isFront) {
        // Undoes showSideImage step by step: placeholder image, null tag, clickable again, camera
        // button shown, delete button hidden.
        ImageView img = isFront ? frontImage : backImage;
        ImageView cameraBtn = isFront ? cameraFrontButton : cameraBackButton;
        ImageView deleteBtn = isFront ? deleteFrontButton : deleteBackButton;
        img.setScaleType(ImageView.ScaleType.FIT_XY);
        img.setImageResource(isFront ? R.mipmap.ic_id_card_front : R.mipmap.ic_id_card_back);
        // With the tag null, any upload still running for this side no longer matches and its
        // success is ignored.
        img.setTag(null);
        img.setClickable(true);
        cameraBtn.setVisibility(View.VISIBLE);
        deleteBtn.setVisibility(View.GONE);
        // After this, onIdCardSaved returns null for this side until a new upload succeeds.
        if (isFront) {
            frontImagePath = null;
        } else {
            backImagePath = null;
        }
    }

    /** 提交中：状态行显示进度文案 */
    public final void showLoading(String text) {
        setStatus(text);
    }

    /** 设置状态文案 */
    public final void setStatus(String text) {
        statusText.setText(text);
    }

    @Override
    public void onDestroy() {
        // 销毁时取消未完成的任务，避免回调命中已回收 Activity
        if (uploadTask != null && !uploadTask.isDisposed()) uploadTask.dispose();
        super.onDestroy();
    }

    /**
     * 校验三项手填（姓名/证件号/有效期）。失败弹 toast 并返回 false。
     * - 姓名：非空
     * - 证件号：18 位（前 17 位数字 + 末位数字或 X/x）
     * - 有效期：形如 yyyy.MM.dd（10 位）
     */
    private boolean validateInputs() {
        String name = nameInput.getText().toString().trim();
        String idNum = idNumInput.getText().toString().trim();
        String expire = expireInput.getText().toString().trim();
        // Checks run in order and stop at the first failure, so each tap shows at most one toast.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show("请输入姓名");
            return false;
        }
        // Example: 12345678901234567X and 123456789012345678 pass; a 17-digit number, or one with
        // X in any position but the last, fails.
        if (!idNum.matches("\\d{17}[\\dXx]")) {
            ToastUtils.show("证件号格式不正确（需 18 位）");
            return false;
        }
        // Only the pattern is checked: 2030.01.31 passes, while 2030-01-31 and 2030.1.31 fail.
        if (!expire.matches("\\d{4}\\.\\d{2}\\.\\d{2}")) {
            ToastUtils.show("有效期格式不正确（示例 2026.04.08）");
            return false;
        }
        return true;
    }
}
