/*
 * Collects a hand-drawn signature full screen and saves it as a transparent PNG in the app cache.
 * The activity reads and writes the pad's public fields directly (pointCount, pathLength, path,
 * paint), so those fields are the state both sides share. Each pad change re-runs refreshButtons,
 * which enables Done only when canConfirm passes. On Done the path is drawn into a bitmap, cropped
 * to the stroke area and written to the cache file, and the activity then finishes with RESULT_OK.
 * Clear zeroes the pad in place, and Cancel finishes with RESULT_CANCELED.
 */
package com.peltavan.android.full.user.mine.ui.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;
import android.widget.TextView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.mine.ui.view.SignaturePadView;
import com.peltavan.android.full.user.publics.base.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;

import me.jessyan.autosize.internal.CancelAdapt;

public class SignatureFullScreenActivity extends BaseActivity implements CancelAdapt {

    /**
     * Shadows Activity.RESULT_CANCELED with the same value 0, so callers comparing against either
     * constant behave the same.
     */
    public static final int RESULT_CANCELED = 0;

    public SignaturePadView signaturePad;
    public TextView placeholderText;
    public TextView doneButton;
    public TextView clearButton;
    public TextView cancelButton;

    @Override
    public final boolean shouldForcePortrait() {
        return false;
    }

    @Override
    public final void initView() {
        setContentView(R.layout.activity_signature_fullscreen);

        signaturePad = findViewById(R.id.signature_pad);
        placeholderText = findViewById(R.id.tv_pad_placeholder);
        doneButton = findViewById(R.id.bt_done);
        clearButton = findViewById(R.id.bt_clear);
        cancelButton = findViewById(R.id.bt_cancel);

        doneButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        // Every pad change re-runs refreshButtons, and the direct call on the next line sets the
        // starting state before any stroke exists.
        signaturePad.setOnSignatureChangeListener(state -> refreshButtons());
        refreshButtons();
    }

    public final void refreshButtons() {
        // The placeholder hint shows only while the pad holds no points at all.
        placeholderText.setVisibility(
                signaturePad.pointCount == 0 ? View.VISIBLE : View.GONE);
        boolean canConfirm = canConfirm();
        doneButton.setEnabled(canConfirm);
        // A disabled Done is also dimmed to 40% opacity so the disabled state is visible.
        doneButton.setAlpha(canConfirm ? 1.0f : 0.4f);
    }

    // 至少两个点且笔画长度不小于 150dp 才算有效签名
    private boolean canConfirm() {
        SignaturePadView pad = signaturePad;
        // The threshold is in pixels: at density 3.0 the stroke must reach 450 px, and a single
        // tap never passes because it adds at most one point.
        return pad.pointCount >= 2
                && pad.pathLength >= 150.0f * pad.getResources().getDisplayMetrics().density;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.bt_done) {
            // Repeats the rule so a click reaching here while the signature is too short shows a
            // hint and never exports.
            if (!canConfirm()) {
                showMsg(getString(R.string.agreement_pad_hint_invalid));
                return;
            }
            Bitmap bitmap = exportSignatureBitmap();
            // A null bitmap means no points or an unmeasured pad; either failure keeps the
            // activity open with an error message.
            if (bitmap == null || !saveBitmapToAgreementCache(bitmap)) {
                showMsg(getString(R.string.agreement_export_fail));
                return;
            }
            // The result carries no extras; the signature exists only as the cache file written
            // above.
            setResult(RESULT_OK);
            finish();
        } else if (id == R.id.bt_clear) {
            SignaturePadView pad = signaturePad;
            // The pad's fields are reset before notifyListener so anything reading them during the
            // notification sees the cleared state.
            pad.path.reset();
            pad.pointCount = 0;
            pad.pathLength = 0.0f;
            pad.invalidate();
            pad.notifyListener();
        } else if (id == R.id.bt_cancel) {
            // 取消：不弹窗，直接 RESULT_CANCELED 关闭
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    // 将签名绘制到透明位图，并按笔画范围（外扩两倍笔宽）裁剪
    private Bitmap exportSignatureBitmap() {
        SignaturePadView pad = signaturePad;
        Paint paint = pad.paint;
        Path path = pad.path;
        // Bitmap.createBitmap throws for zero width or height, so an unmeasured pad returns null
        // instead.
        if (pad.pointCount == 0 || pad.getWidth() <= 0 || pad.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(pad.getWidth(), pad.getHeight(), Bitmap.Config.ARGB_8888);
        // Colour 0 is fully transparent, so only the stroke pixels end up opaque in the PNG.
        bitmap.eraseColor(0);
        new Canvas(bitmap).drawPath(path, paint);
        RectF bounds = new RectF();
        // Path bounds ignore stroke width, which is why a margin is added around them below.
        path.computeBounds(bounds, true);
        // Example: a 4 px stroke gives an 8 px margin; bounds left 5 becomes max(0, -3) = 0, and
        // bounds right 500 on a 480 px pad is clamped to 480.
        float margin = paint.getStrokeWidth() * 2.0f;
        int left = Math.max(0, (int) (bounds.left - margin));
        int top = Math.max(0, (int) (bounds.top - margin));
        int right = Math.min(pad.getWidth(), (int) (bounds.right + margin));
        int bottom = Math.min(pad.getHeight(), (int) (bounds.bottom + margin));
        int width = right - left;
        // If either clamped size is not positive, the full uncropped bitmap is returned.
        if (width > 0) {
            int height = bottom - top;
            if (height > 0) {
                Bitmap cropped = Bitmap.createBitmap(bitmap, left, top, width, height);
                // createBitmap can return the source itself when the subset is the whole bitmap,
                // and recycling it then would destroy the result.
                if (cropped != bitmap) {
                    bitmap.recycle();
                }
                bitmap = cropped;
            }
        }
        return bitmap;
    }

    private boolean saveBitmapToAgreementCache(Bitmap bitmap) {
        try {
            // A fixed file name, so each save overwrites the previous signature.
            File out = new File(getCacheDir(),
                    "agreement_sign_temp.png");
            try (FileOutputStream fos = new FileOutputStream(out)) {
                // PNG keeps the transparent background; the quality value has no effect for this
                // lossless format.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            } finally {
                // The bitmap is recycled whether or not writing succeeds, so it must not be used
                // after this method.
                bitmap.recycle();
            }
            return true;
        } catch (Exception e) {
            // Any failure, such as the stream failing to open, returns false, and onClick then
            // shows the export-failure message.
            return false;
        }
    }
}
