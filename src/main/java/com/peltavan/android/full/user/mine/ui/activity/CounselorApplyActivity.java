/*
 * Runs the counselor application form: it prefills the mobile number, lets the user pick
 * supporting files, checks each pick's type and size, and submits the contact details with the
 * uploaded files' metadata. The materials list is the shared state. Picks are handed to a
 * background task, and the list is redrawn through refreshMaterialList and renderMaterial. Submit
 * only goes ahead once every item has left the pending, uploading and failed states. Network calls
 * subscribe on the io scheduler and deliver on the main thread, and they are held in disposables
 * so onDestroy can cancel them.
 */
package com.peltavan.android.full.user.mine.ui.activity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.base.BaseActivity;
import com.peltavan.android.full.user.publics.ui.activity.WebActivity;

import java.util.ArrayList;
import java.util.Locale;
import java.util.TreeMap;
import java.util.regex.Pattern;

import unnamed.ActionBarType;
import unnamed.ApiResponse2;
import unnamed.ConsumerTask;
import unnamed.CopyPickedFileTask;
import unnamed.DeepLinkData;
import unnamed.DeleteMaterialClickListener;
import unnamed.GeiliApi;
import unnamed.ErrorMessages;
import unnamed.LoginSession;
import unnamed.MapSupport;
import unnamed.MultiCallback3;
import unnamed.UploadAttachment;

/**
 * 申请咨询师页面
 */
public class CounselorApplyActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Starts the form from the application context. FLAG_ACTIVITY_NEW_TASK is needed because that
     * context is not an Activity.
     */
    public static void onStartActivity() {
        Intent intent = new Intent(App.context, CounselorApplyActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.context.startActivity(intent);
    }

    /**
     * Matched in onActivityResult so that results from any other launch are ignored.
     */
    private static final int REQUEST_CODE_PICK_FILE = 7101;

    public EditText mobileInput;
    public EditText emailInput;
    public EditText remarkInput;
    public CheckBox agreementCheckBox;
    public LinearLayout materialListLayout;
    public TextView addMaterialButton;
    public TextView submitButton;

    /**
     * Holds every subscription this screen starts, so one dispose call in onDestroy cancels them
     * all.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Picked files in display order. The index of an item here is the position that renderMaterial
     * gives to its delete listener.
     */
    public final ArrayList<UploadAttachment> materials = new ArrayList<>();

    @Override
    public final void initView() {
        setContentView(R.layout.activity_counselor_apply);
        setActionbar(ActionBarType.ACTIONBAR_TYPE_OF_BACK_CENTER_TEXT, getString(R.string.counselor_apply_title), "", 0);

        mobileInput = findViewById(R.id.et_mobile);
        emailInput = findViewById(R.id.et_email);
        remarkInput = findViewById(R.id.et_remark);
        agreementCheckBox = findViewById(R.id.cb_agreement);
        materialListLayout = findViewById(R.id.ll_material_list);
        addMaterialButton = findViewById(R.id.bt_add_material);
        submitButton = findViewById(R.id.bt_submit);

        // Stays empty if the stored preference cannot be read. A stored value of "0" is treated
        // like no number, and the field is left blank.
        String currentMobile = "";
        LoginSession session = LoginSession.getInstance();
        try {
            currentMobile = session.prefsFor("CurrentMobile").getString("CurrentMobile", "");
        } catch (Throwable ignored) {
        }
        if (!TextUtils.isEmpty(currentMobile) && !"0".equals(currentMobile)) {
            mobileInput.setText(currentMobile);
        }

        addMaterialButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        findViewById(R.id.tv_agreement).setOnClickListener(this);

        // 初始化时查询一次当前的申请
        // The current application is loaded off the UI thread, and the result is delivered on the
        // UI thread so consumers can touch views.
        disposables.add(GeiliApi.getInstance().getMyCounselorApply()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MultiCallback3(this, 1), new ConsumerTask(0)));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns early for other request codes, a cancelled picker, or a result without a URI.
        if (requestCode != REQUEST_CODE_PICK_FILE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        // The extension comes from the display name first and falls back to the MIME type, so a
        // provider that hides the file name can still pass the type check.
        String display = getDisplayName(uri);
        String mime = getContentResolver().getType(uri);
        String ext = getExtension(display, mime);
        // For example, "scan.PNG" gives "png" and passes, while "notes.txt" gives "txt" and is
        // rejected before any size lookup.
        if (!isSupportedExtension(ext)) {
            showMsg(getString(R.string.counselor_apply_err_filetype));
            return;
        }
        // The limit is 20 × 1024 × 1024 = 20,971,520 bytes. A size the provider does not report
        // comes back as -1 and passes this check.
        long size = getFileSize(uri);
        if (size > 20L * 1024 * 1024) {
            showMsg(getString(R.string.counselor_apply_err_filesize));
            return;
        }
        // The loading indicator is shown before the background task starts. The task receives the
        // extension, URI, display name and MIME type worked out above.
        showLoading("");
        new Thread(new CopyPickedFileTask(this, ext, uri, display, mime)).start();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.bt_add_material) {
            // The cap of 50 is checked before the picker opens, so a full list never launches it.
            if (materials.size() >= 50) {
                showMsg(getString(R.string.counselor_apply_err_max));
                return;
            }
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{
                    "image/*", "application/pdf",
                    "application/msword",
                    "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
            });
            startActivityForResult(Intent.createChooser(intent, getString(R.string.counselor_apply_add_material)), REQUEST_CODE_PICK_FILE);
        } else if (id == R.id.bt_submit) {
            String mobile = mobileInput.getText().toString().trim();
            String email = emailInput.getText().toString().trim();
            String remark = remarkInput.getText().toString().trim();

            // At least one contact is required, and each filled field must also be well formed.
            if (TextUtils.isEmpty(mobile) && TextUtils.isEmpty(email)) {
                showMsg(getString(R.string.counselor_apply_err_contact));
                return;
            }
            // Accepts exactly 11 digits starting with 1. "13800138000" passes, while "1380013800"
            // (10 digits) and "23800138000" fail.
            if (!TextUtils.isEmpty(mobile) && !Pattern.matches("^1\\d{10}$", mobile)) {
                showMsg(getString(R.string.counselor_apply_err_mobile));
                return;
            }
            if (!TextUtils.isEmpty(email) && !Pattern.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", email)) {
                showMsg(getString(R.string.counselor_apply_err_email));
                return;
            }
            if (materials.isEmpty()) {
                showMsg(getString(R.string.counselor_apply_err_no_material));
                return;
            }
            // The first offending item decides the message: a pending or uploading item early in
            // the list is reported even if a failed item comes later.
            for (UploadAttachment item : materials) {
                // 0: 待上传, 1: 上传中, 3: 上传失败
                if (item.uploadState == 1 || item.uploadState == 0) {
                    showMsg(getString(R.string.counselor_apply_err_uploading));
                    return;
                }
                if (item.uploadState == 3) {
                    showMsg(getString(R.string.counselor_apply_err_upload_fail));
                    return;
                }
            }
            if (!agreementCheckBox.isChecked()) {
                showMsg(getString(R.string.counselor_apply_err_agreement));
                return;
            }

            // Only items in state 2 that have a non-empty name are sent. Only title, name,
            // display, size and mime are copied, so progress and state stay out of the JSON.
            showLoading("");
            // 只提交已上传成功（状态 2）的材料
            ArrayList<UploadAttachment> submitMaterials = new ArrayList<>();
            if (materials != null) {
                for (UploadAttachment item : materials) {
                    if (item != null && item.uploadState == 2 && !TextUtils.isEmpty(item.name)) {
                        UploadAttachment copy = new UploadAttachment();
                        copy.title = item.title;
                        copy.name = item.name;
                        copy.display = item.display;
                        copy.size = item.size;
                        copy.mime = item.mime;
                        submitMaterials.add(copy);
                    }
                }
            }
            // Materials travel as one JSON array string under "materials". An empty copy list
            // serializes as "[]".
            String materialsJson = new Gson().toJson(submitMaterials);
            // The parameter map is seeded by MapSupport.plainMap from the current time in
            // milliseconds, and the form fields are added to it afterwards.
            TreeMap params = MapSupport.plainMap(System.currentTimeMillis());
            params.put("mobile", mobile == null ? "" : mobile);
            params.put("email", email == null ? "" : email);
            params.put("remark", remark == null ? "" : remark);
            params.put("materials", materialsJson == null ? "[]" : materialsJson);
            disposables.add(GeiliApi.wrapFlowable(GeiliApi.apiService.post("https://api.service.example/cgibinv5/docounselorapply", params))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        ApiResponse2 response = (ApiResponse2) result;
                        dismissLoading();
                        showMsg(response.msg);
                        // A sent application closes the form; a refused one stays to be mended.
                        if (response.isSuccess()) {
                            finish();
                        }
                    }, error -> {
                        // On failure the loading indicator is hidden and the text ErrorMessages
                        // derives from the throwable is shown. The form stays open.
                        dismissLoading();
                        showMsg(ErrorMessages.getMessage(mContext, (Throwable) error));
                    }));
        } else if (id == R.id.tv_agreement) {
            // Opens the agreement URL in WebActivity under the form's title.
            DeepLinkData data = new DeepLinkData();
            data.applinkurl = getString(R.string.url_counselor_apply_agreement);
            data.pagetitle = getString(R.string.counselor_apply_title);
            WebActivity.launchShare(data);
        }
    }

    @Override
    public final void onDestroy() {
        // Disposing before super cancels outstanding calls, so no result callback runs against a
        // destroyed screen.
        disposables.dispose();
        super.onDestroy();
    }

    /**
     * Fills one inflated row from a material: the type badge, the file name, a meta line, the
     * upload progress bar, and the delete handler bound to its index.
     */
    public final void renderMaterial(View item, UploadAttachment material, final int position) {
        TextView tvType = item.findViewById(R.id.tv_file_type);
        TextView tvName = item.findViewById(R.id.tv_file_name);
        TextView tvMeta = item.findViewById(R.id.tv_file_meta);
        ProgressBar pbUpload = item.findViewById(R.id.pb_upload);
        TextView tvDel = item.findViewById(R.id.tv_file_del);

        if (material.isImage()) {
            tvType.setText("图片");
            tvType.setBackgroundResource(R.drawable.bg_counselor_file_image);
        } else {
            // Non-images are labelled PDF if the lowercased display name ends in ".pdf" or the
            // MIME type is application/pdf. Anything else is labelled DOC.
            String ext = material.display == null ? "" : material.display.toLowerCase(Locale.US);
            if (ext.endsWith(".pdf") || "application/pdf".equals(material.mime)) {
                tvType.setText("PDF");
                tvType.setBackgroundResource(R.drawable.bg_counselor_file_pdf);
            } else {
                tvType.setText("DOC");
                tvType.setBackgroundResource(R.drawable.bg_counselor_file_word);
            }
        }
        tvName.setText(material.display);

        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(material.title)) {
            sb.append(material.title).append(" · ");
        }
        // For example, 512 gives "512B", 1536 gives "1.5KB" and 3145728 gives "3.0MB". Locale.US
        // keeps the decimal separator a dot.
        long size = material.size;
        String sizeStr;
        if (size < 1024) {
            sizeStr = size + "B";
        } else if (size < 1024 * 1024) {
            sizeStr = String.format(Locale.US, "%.1fKB", size / 1024f);
        } else {
            sizeStr = String.format(Locale.US, "%.1fMB", size / 1024f / 1024f);
        }
        sb.append(sizeStr);

        // 1: 上传中, 3: 上传失败
        if (material.uploadState == 1) {
            sb.append(" · ").append(getString(R.string.counselor_apply_uploading)).append(" ").append(material.progress).append("%");
            pbUpload.setVisibility(View.VISIBLE);
            pbUpload.setProgress(material.progress);
        } else if (material.uploadState == 3) {
            sb.append(" · ").append(getString(R.string.counselor_apply_upload_fail));
            tvMeta.setTextColor(getResources().getColor(R.color.red));
            pbUpload.setVisibility(View.GONE);
        } else {
            tvMeta.setTextColor(getResources().getColor(R.color.text_gray_deep));
            pbUpload.setVisibility(View.GONE);
        }
        tvMeta.setText(sb.toString());

        // Each render attaches a new listener bound to this row's current index.
        tvDel.setOnClickListener(new DeleteMaterialClickListener(this, position));
    }

    /**
     * Rebuilds every row from scratch, so after any change to materials the positions bound to the
     * delete listeners match the list indexes again.
     */
    public final void refreshMaterialList() {
        materialListLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < materials.size(); i++) {
            View item = inflater.inflate(R.layout.item_counselor_material, materialListLayout, false);
            UploadAttachment material = materials.get(i);
            renderMaterial(item, material, i);
            materialListLayout.addView(item);
        }
    }

    /**
     * 从 picked URI 读取展示文件名
     */
    private String getDisplayName(Uri uri) {
        // Reads DISPLAY_NAME from the provider and falls back to the URI's last path segment. It
        // returns "" rather than null, so getExtension never receives null.
        String result = null;
        try (Cursor cursor = getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int idx = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (idx >= 0) {
                    result = cursor.getString(idx);
                }
            }
        } catch (Exception ignored) {
        }
        if (TextUtils.isEmpty(result)) {
            result = uri.getLastPathSegment();
        }
        return result == null ? "" : result;
    }

    /**
     * 获取文件後缀名
     */
    private String getExtension(String displayName, String mime) {
        String ext = "";
        int dot = displayName.lastIndexOf('.');
        // The dot must not be the last character. "report.PDF" gives "pdf", while "report." gives
        // "" and falls through to the MIME lookup.
        if (dot >= 0 && dot < displayName.length() - 1) {
            ext = displayName.substring(dot + 1).toLowerCase(Locale.US);
        }
        if (TextUtils.isEmpty(ext)) {
            if (!TextUtils.isEmpty(mime)) {
                // MimeTypeMap maps, for example, "application/pdf" to "pdf". An unmapped MIME type
                // leaves "", which isSupportedExtension rejects.
                String mapped = MimeTypeMap.getSingleton().getExtensionFromMimeType(mime);
                if (mapped != null) {
                    ext = mapped;
                }
            }
        }
        return ext;
    }

    /**
     * 是否为支持的材料类型（图片、PDF、Word）
     */
    private static boolean isSupportedExtension(String ext) {
        // Matches are exact and lower-case. getExtension lowercases a name-derived extension
        // before it reaches here and never returns null, which a string switch would throw on.
        switch (ext) {
            case "bmp":
            case "doc":
            case "gif":
            case "jpg":
            case "pdf":
            case "png":
            case "docx":
            case "jpeg":
            case "webp":
                return true;
            default:
                return false;
        }
    }

    /**
     * 获取文件大小
     */
    private long getFileSize(Uri uri) {
        // Returns -1 when the query throws, the cursor is empty, or the SIZE column is absent.
        try (Cursor cursor = getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int idx = cursor.getColumnIndex(OpenableColumns.SIZE);
                if (idx >= 0) {
                    return cursor.getLong(idx);
                }
            }
        } catch (Exception ignored) {
        }
        return -1L;
    }
}
