/*
 * Scans QR codes with the back camera and returns the six-digit ID found after "/p/" in the
 * decoded text. onCreate builds the views and a single-thread executor, then binds the camera once
 * the provider future completes, or asks for camera permission; on grant,
 * onRequestPermissionsResult binds it the same way. bindCamera attaches a preview and an analysis
 * use case whose FrameAnalyzer decodes each frame's luminance plane on the executor and passes any
 * text to onCodeRead on the UI thread. The shared scanning and stopped flags skip frames while a
 * decode is running or after a result is accepted, and the ID and raw text go back to the caller
 * as result extras.
 */
package com.peltavan.android.full.user.proctor.ui.scan;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import com.peltavan.android.full.user.R;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;


public class ProctorScanActivity extends AppCompatActivity {
    // 匹配 "/p/" 后面的6位数字编号
    public static final Pattern PATIENT_ID_PATTERN = Pattern.compile("/p/(\\d{6})");
    public volatile boolean scanning;
    /**
     * Set on the UI thread once an ID is accepted; analyze reads it to skip further frames, and
     * onCodeRead reads it to drop texts already queued before it was set.
     */
    public boolean stopped;
    public PreviewView previewView;
    public TextView hintView;
    public ExecutorService scanExecutor;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proctor_scan);
        previewView = findViewById(R.id.pv_scan);
        hintView = findViewById(R.id.tv_scan_hint);
        findViewById(R.id.bt_scan_back).setOnClickListener(v -> finish());
        // Frames are analyzed one at a time off the main thread; onDestroy shuts this executor
        // down.
        scanExecutor = Executors.newSingleThreadExecutor();

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            ListenableFuture<ProcessCameraProvider> providerFuture = ProcessCameraProvider.getInstance(this);
            // The listener runs on the main executor because CameraX requires bindToLifecycle on
            // the main thread.
            providerFuture.addListener(() -> bindCamera(providerFuture), ContextCompat.getMainExecutor(this));
        } else {
            // This request code must match the check in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 8802);
        }
    }

    public final class FrameAnalyzer implements ImageAnalysis.Analyzer {
        public final MultiFormatReader reader = new MultiFormatReader();

        @Override
        public final void analyze(ImageProxy image) {
            try {
                // 上一帧仍在识别或已停止时跳过本帧
                if (scanning || stopped) return;
                scanning = true;
                // Plane 0 of the default YUV_420_888 frame is the Y (luminance) plane, which is
                // all ZXing needs.
                ImageProxy.PlaneProxy plane = image.getPlanes()[0];
                // Copies the whole remaining buffer; the row stride from getRowStride() tells the
                // source how wide each stored row really is.
                byte[] yBytes = new byte[plane.getBuffer().remaining()];
                plane.getBuffer().get(yBytes);
                // For example, with width 640 and row stride 704, rows start 704 bytes apart but
                // the crop (left 0, width 640) ignores each row's 64 padding bytes; false means no
                // horizontal flip.
                PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(yBytes, plane.getRowStride(),
                        image.getHeight(), 0, 0, image.getWidth(), image.getHeight(), false);
                HybridBinarizer bitmap = new HybridBinarizer(source);
                BinaryBitmap content = new BinaryBitmap(bitmap);
                // When no code is found, decode throws and the catch below drops the frame, so
                // only a successful read reaches onCodeRead.
                String text = reader.decode(content).getText();
                // onCodeRead updates views and finishes the activity, so it must run on the UI
                // thread.
                runOnUiThread(() -> onCodeRead(text));
            } catch (Exception e) {

            } finally {
                // The reader is reused for every frame, so its state is reset after each attempt,
                // whether it succeeded or failed.
                reader.reset();
                scanning = false;
                // Closing the frame in finally, even on the early return, releases its buffer;
                // without that the analyzer receives no further frames.
                image.close();
            }
        }

    }

    public static String extractPatientId(String text) {
        // Null is treated as empty text, so it yields null instead of throwing.
        if (text == null) text = "";
        Matcher matcher = PATIENT_ID_PATTERN.matcher(text);
        // find() searches anywhere and has no end anchor: "x/p/123456?a=1" gives "123456", and
        // "/p/1234567" also gives "123456".
        if (matcher.find()) {
            return matcher.group(1);
        }
        return null;
    }

    /** 相机就绪：后置摄像头预览，并把每帧交给识别 */
    public final void bindCamera(ListenableFuture<ProcessCameraProvider> providerFuture) {
        try {
            ProcessCameraProvider provider = providerFuture.get();
            Preview preview = new Preview.Builder().build();
            preview.setSurfaceProvider(previewView.getSurfaceProvider());
            ImageAnalysis analysis = new ImageAnalysis.Builder()
                    .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST).build();
            analysis.setAnalyzer(scanExecutor, new FrameAnalyzer());
            // Clears use cases already bound to the shared provider before binding the preview and
            // analysis.
            provider.unbindAll();
            provider.bindToLifecycle(this, CameraSelector.DEFAULT_BACK_CAMERA, preview, analysis);
        } catch (Exception e) {
            // Any failure, whether getting the provider or binding, closes the screen without
            // setting a result, so the caller sees RESULT_CANCELED.
            Toast.makeText(this, "相机打开失败", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /** 识别到码：取出病人编号交回调用方；没有编号时提示并继续扫 */
    public final void onCodeRead(String text) {
        if (stopped) {
            return;
        }
        String patientId = extractPatientId(text);
        // stopped stays false here, so later frames keep being decoded until a text with an ID
        // arrives.
        if (patientId == null) {
            hintView.setText("未识别到编号，请对准监考二维码");
            Toast.makeText(this, "二维码中没有编号", Toast.LENGTH_SHORT).show();
            return;
        }
        // Set before finish so texts still queued from later frames return early instead of
        // setting a second result.
        stopped = true;
        setResult(RESULT_OK, new Intent().putExtra("patientId", patientId).putExtra("text", text));
        finish();
    }

    @Override
    public final void onDestroy() {
        // shutdown lets a running decode finish but accepts no new frames.
        if (scanExecutor != null) scanExecutor.shutdown();
        super.onDestroy();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An interrupted request delivers empty grantResults, which is treated like a denial.
        if (requestCode == 8802 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            ListenableFuture<ProcessCameraProvider> providerFuture = ProcessCameraProvider.getInstance(this);
            providerFuture.addListener(() -> bindCamera(providerFuture), ContextCompat.getMainExecutor(this));
        } else {
            Toast.makeText(this, "扫码需要相机权限", Toast.LENGTH_SHORT).show();
            finish();
        }
    }
}
