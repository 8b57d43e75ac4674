/*
 * Drives the face capture button. A verify click grabs the current camera preview frame scaled to
 * 960 px wide and keeps a copy on the fragment. It then writes the frame as a JPEG into the
 * session's external files directory and uploads the JPEG bytes as a "face_verify" request,
 * handing the reply to FaceVerifyCallback. A skip-mode listener instead reports a failure that
 * leaves the result to manual review. State is shared through FaceCaptureFragment fields:
 * captureEnabled blocks further clicks once an upload starts, and ratio caches the preview aspect
 * ratio across clicks.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.TextureView;
import android.view.View;

import com.peltavan.android.full.user.proctor.ui.ExamShellActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/** 人脸拍摄 + 核验。 */
public final class FaceCaptureClickListener implements View.OnClickListener {
        public final FaceCaptureFragment fragment;
        /** 1 拍照核验；0 多次未通过后“强制跳过”，交人工审核 */
        public final int kind;
       public  FaceCaptureClickListener(FaceCaptureFragment f){
            this(f, 1);
        }
       public  FaceCaptureClickListener(FaceCaptureFragment f, int kind){
            fragment=f;
            this.kind=kind;
        }
        @Override
        public final void onClick(View view) {
            // Skip mode does not check captureEnabled, so it still works while a verification is
            // pending. Only the finished flag suppresses it.
            if (kind == 0) {
                if (!fragment.finished) {
                    FaceCaptureFragment.showFailure(fragment, "已跳过，由人工审核裁定");
                }
                return;
            }
            // captureEnabled is set to true just before the upload is sent, so a second tap while
            // a request is in flight returns here.
            if (fragment.captureEnabled || fragment.finished) {
                return;
            }
            if (fragment.previewTexture == null || !fragment.previewTexture.isAvailable()) {
                fragment.hintLabel.setText("相机还没准备好，请稍等");
                return;
            }
            // 抓取当前预览帧，缩到 960px 宽送检
            Bitmap frame = null;
            if (fragment.previewTexture != null) {
                // A non-positive ratio means no aspect ratio has been measured yet. One full-size
                // frame is read to measure it and then released. If that frame has zero width or
                // height, ratio stays unset, frame stays null and the user gets the retry message.
                if (fragment.ratio <= 0f) {
                    Bitmap full = fragment.previewTexture.getBitmap();
                    if (full != null) {
                        if (full.getWidth() > 0 && full.getHeight() > 0) {
                            fragment.ratio = (float) full.getWidth() / full.getHeight();
                        }
                        full.recycle();
                        if (fragment.ratio > 0f) {
                            // For example, a 1280x720 preview gives a ratio of about 1.778 and a
                            // height of round(960 / 1.778) = 540. The floor of 2 keeps the
                            // requested bitmap from being empty at extreme ratios.
                            int fh = Math.max(2, Math.round(960.0F / fragment.ratio));
                            frame = fragment.previewTexture.getBitmap(960, fh);
                        }
                    }
                } else {
                    int fh = Math.max(2, Math.round(960.0F / fragment.ratio));
                    frame = fragment.previewTexture.getBitmap(960, fh);
                }
            }
            if (frame == null) {
                fragment.hintLabel.setText("拍照失败，请重试");
                return;
            }
            // 覆盖缓存的快照
            if (fragment.snapshotBitmap != null) fragment.snapshotBitmap.recycle();
            // The cached snapshot must be a separate copy because frame is recycled after
            // encoding. The previous snapshot is recycled first so only one is kept in memory.
            fragment.snapshotBitmap = frame.copy(Bitmap.Config.ARGB_8888, false);
            // 落盘
            ExamShellActivity activity = (ExamShellActivity) fragment.requireActivity();
            // Each attempt overwrites face_snap.jpg. Any failure to write it is swallowed, and
            // verification continues with the in-memory bytes.
            try {
                File dir = new File(activity.getExternalFilesDir(null), "proctor/" + activity.sessionId);
                dir.mkdirs();
                File snapFile = new File(dir, "face_snap.jpg");
                try (FileOutputStream out = new FileOutputStream(snapFile)) {
                    frame.compress(Bitmap.CompressFormat.JPEG, 85, out);
                }
                snapFile.getAbsolutePath();
            } catch (Exception e) {
                // 保存失败时忽略
            }
            // 编码 JPEG
            byte[] jpeg;
            {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // The frame is compressed a second time, at the same quality, into memory for the
                // upload. This has to happen before the recycle on the next lines.
                frame.compress(Bitmap.CompressFormat.JPEG, 85, baos);
                jpeg = baos.toByteArray();
                frame.recycle();
            }
            if (jpeg == null || jpeg.length == 0) {
                fragment.hintLabel.setText("照片处理失败，请重试");
                return;
            }
            // The UI is switched to its pending state before the request is sent. Disabling the
            // button together with captureEnabled stops further taps from starting a second
            // upload.
            FaceCaptureFragment.resetPreview(fragment);
            fragment.captureEnabled = true;
            fragment.captureButton.setEnabled(false);
            fragment.actionLabel.setText("正在核验…");
            fragment.hintLabel.setText("");
            ExamShellActivity host = (ExamShellActivity) fragment.requireActivity();
            NetworkService networkService = host.networkService;
            networkService.send(networkService.client, "face_verify",
                    okhttp3.RequestBody.create(NetworkService.JPEG_MEDIA_TYPE, jpeg),
                    new FaceVerifyCallback(fragment));
        }
    }
