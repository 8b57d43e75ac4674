/*
 * Lets the user crop an image given as the intent's data URI and returns the crop as a JPEG file
 * URI. The caller uses startForCrop with a crop type that picks one of three ClipViewLayout views.
 * onResume shows the picked view and loads the image into it. The action-bar right button takes
 * that view's clipped bitmap, writes it to a new file, and finishes with RESULT_OK and the file
 * URI. If any step fails, the activity stays open and sets no result.
 */
package com.peltavan.android.full.user.publics.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Binder;
import android.text.TextUtils;
import android.view.View;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.base.BaseActivity;
import com.peltavan.android.full.user.publics.ui.view.clip.ClipViewLayout;

import java.io.OutputStream;

import unnamed.ActionBarType;
import unnamed.AndroidVersion;
import unnamed.MediaFileUtils;

/**
 * 用于剪切图片
 */

public class ClipImageActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Extra key shared by startForCrop, which writes it, and initBundleData, which reads it.
     */
    private static final String CROP_TYPE = "crop_type";
    public ClipViewLayout firstClipLayout;      //第一个剪切View
    public ClipViewLayout secondClipLayout;     //第二个剪切View
    public ClipViewLayout thirdClipLayout;
    /**
     * 1 picks the first layout and 2 the second; any other value, e.g. 5, picks the third. It
     * defaults to 1 when the extra is missing.
     */
    public int cropType;

    public static void startForCrop(Activity activity, Uri uri, int type, int requestCode) {
        Intent clipImageIntent = new Intent(activity, ClipImageActivity.class);

        // The read grant lets this activity open the caller's URI when the platform version needs
        // it.
        if (AndroidVersion.requiresUriGrant()) {
            clipImageIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        clipImageIntent.putExtra(CROP_TYPE, type);
        clipImageIntent.setData(uri);
        // The cropped file URI comes back to the caller's onActivityResult under this requestCode.
        activity.startActivityForResult(clipImageIntent, requestCode);
    }

    @Override
    public final void initBundleData() {
        super.initBundleData();
        Intent bundle = getIntent();
        cropType = bundle.getIntExtra(CROP_TYPE, 1);
    }

    @Override
    public final void initView() {
        setContentView(R.layout.activity_clip_image);

        String title = getString(R.string.crop_title);
        String okText = getString(R.string.ok);
        setActionbar(ActionBarType.ACTIONBAR_TYPE_OF_BACK_CENTER_TEXT_RIGHT_TEXT, title, okText, 0);
        // The right-hand text is the only thing that routes this activity's clicks to onClick.
        mActionbar.getTvActionbarRight().setOnClickListener(this);

        firstClipLayout = findViewById(R.id.clipViewLayout1);
        secondClipLayout = findViewById(R.id.clipViewLayout2);
        thirdClipLayout = findViewById(R.id.clipViewLayout3);
    }

    @Override
    public void onClick(View v) {
        // Clicks on other views go to the base class handler.
        if (v.getId() == R.id.tv_actionbar_right) {
            //响应点击右上角事件
            Bitmap zoomedCropBitmap = null;
            if (cropType == 1) {
                zoomedCropBitmap = firstClipLayout.getClippedBitmap();
            } else if (cropType == 2) {
                zoomedCropBitmap = secondClipLayout.getClippedBitmap();
            } else {
                zoomedCropBitmap = thirdClipLayout.getClippedBitmap();
            }
            // With no bitmap there is nothing to save, so the page stays open without a result.
            if (null == zoomedCropBitmap) {
                TextUtils.isEmpty("zoomedCropBitmap == null");
                return;
            }
            Uri uri = Uri.fromFile(MediaFileUtils.createDefaultFile());

            if (uri != null) {
                // 清除调用方身份后写入剪切结果
                long ident = Binder.clearCallingIdentity();
                OutputStream outStream = null;
                boolean written = false;
                try {
                    outStream = getContentResolver().openOutputStream(uri);
                    if (outStream != null) {
                        // Quality 100 keeps the JPEG at maximum quality; if the stream is null
                        // nothing is written and no result is set.
                        written = zoomedCropBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
                    }
                } catch (Exception e) {
                    String message = e.getMessage();
                    TextUtils.isEmpty(message);
                } finally {
                    // Running this in finally restores the caller identity even when opening or
                    // writing the stream throws.
                    Binder.restoreCallingIdentity(ident);
                    if (outStream != null) {
                        try {
                            outStream.close();
                        } catch (Exception e) {
                            // A failed close counts as a failed write, because buffered bytes may
                            // not have reached the file.
                            written = false;
                            String message = e.getMessage();
                            TextUtils.isEmpty(message);
                        }
                    }
                }
                // On any failure there is no result and no finish, so the user can press the
                // button again.
                if (!written) {
                    return;
                }
                Intent data = new Intent();
                data.setData(uri);
                setResult(RESULT_OK, data);
                finish();
            }
            return;
        }
        super.onClick(v);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // This runs in onResume, so the image is reloaded into the chosen view each time the page
        // comes back to the foreground.
        if (cropType == 1) {
            firstClipLayout.setVisibility(View.VISIBLE);
            secondClipLayout.setVisibility(View.GONE);
            thirdClipLayout.setVisibility(View.GONE);
            firstClipLayout.setImageSrc(getIntent().getData());
        } else if (cropType == 2) {
            secondClipLayout.setVisibility(View.VISIBLE);
            firstClipLayout.setVisibility(View.GONE);
            thirdClipLayout.setVisibility(View.GONE);
            secondClipLayout.setImageSrc(getIntent().getData());
        } else {
            thirdClipLayout.setVisibility(View.VISIBLE);
            firstClipLayout.setVisibility(View.GONE);
            secondClipLayout.setVisibility(View.GONE);
            thirdClipLayout.setImageSrc(getIntent().getData());
        }
    }

}
