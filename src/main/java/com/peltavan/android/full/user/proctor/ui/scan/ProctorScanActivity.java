package com.peltavan.android.full.user.proctor.ui.scan;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.view.PreviewView;

import com.peltavan.android.full.user.R;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.ActivityClickListener;
import unnamed.BinaryImage;
import unnamed.CameraFrame;
import unnamed.CameraProviders;
import unnamed.CameraReadyRunnable;
import unnamed.CodeReader;
import unnamed.ContextHelper;
import unnamed.FrameAnalysis;
import unnamed.LuminanceBinarizer;
import unnamed.PermissionRequester;
import unnamed.ProviderFuture;
import unnamed.ScanResultRunnable;
import unnamed.YuvLuminanceSource;

/**
 * Camera scan screen: reads one code per analyzed frame and passes the decoded text to the UI
 * thread; patient numbers are pulled from that text with extractPatientId.
 */
public class ProctorScanActivity extends AppCompatActivity {
    // 匹配 "/p/" 后面的6位数字编号
    public static final Pattern PATIENT_ID_PATTERN = Pattern.compile("/p/(\\d{6})");
    /**
     * Volatile because the analyzer thread sets and clears it while other threads may read it; it
     * keeps at most one frame in decoding.
     */
    public volatile boolean scanning;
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
        findViewById(R.id.bt_scan_back).setOnClickListener(new ActivityClickListener(this, 1));
        scanExecutor = Executors.newSingleThreadExecutor();

        if (ContextHelper.checkPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            ProviderFuture providerFuture = CameraProviders.FACTORY.getInstance(this);
            providerFuture.addListener(new CameraReadyRunnable(0, this, providerFuture), ContextHelper.mainExecutor(this));
        } else {
            PermissionRequester.request(this, new String[]{Manifest.permission.CAMERA}, 8802);
        }
    }

    /**
     * Runs for each camera frame and decodes only the first plane (luminance), so colour data is
     * never read.
     */
    public final class FrameAnalyzer implements FrameAnalysis.Analyzer {
        public final CodeReader reader = new CodeReader();

        @Override
        public final void analyze(CameraFrame image) {
            try {
                // 上一帧仍在识别或已停止时跳过本帧
                if (scanning || stopped) return;
                scanning = true;
                androidx.camera.core.d.a plane = image.proxy.getPlanes()[0];
                // Copies the whole remaining buffer; the row stride from plane.a() tells the
                // source how wide each stored row really is.
                byte[] yBytes = new byte[plane.h().remaining()];
                plane.h().get(yBytes);
                YuvLuminanceSource source = new YuvLuminanceSource(yBytes, plane.a(),
                        image.height, image.width, image.height);
                LuminanceBinarizer bitmap = new LuminanceBinarizer(source);
                BinaryImage content = new BinaryImage(bitmap);
                String text = reader.decode(content).text;
                runOnUiThread(new ScanResultRunnable(2, this, text));
            } catch (Exception e) {

            } finally {
                reader.getClass();
                scanning = false;
                // The frame must be closed on every path, or the camera stops delivering new
                // frames.
                image.close();
            }
        }

    }

    /**
     * Returns the six digits after the first "/p/", e.g. "x/p/123456/y" gives "123456"; five
     * digits or a null text gives null.
     */
    public static String extractPatientId(String text) {
        if (text == null) text = "";
        Matcher matcher = PATIENT_ID_PATTERN.matcher(text);
        if (matcher.find()) {
            return matcher.group(1);
        }
        return null;
    }

    @Override
    public final void onDestroy() {
        if (scanExecutor != null) scanExecutor.shutdown();
        super.onDestroy();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grant array (request cancelled) is handled as a denial: a toast is shown and
        // the screen closes.
        if (requestCode == 8802 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            ProviderFuture providerFuture = CameraProviders.FACTORY.getInstance(this);
            providerFuture.addListener(new CameraReadyRunnable(0, this, providerFuture), ContextHelper.mainExecutor(this));
        } else {
            Toast.makeText(this, "扫码需要相机权限", Toast.LENGTH_SHORT).show();
            finish();
        }
    }
}
