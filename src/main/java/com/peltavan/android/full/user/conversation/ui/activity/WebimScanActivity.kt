/*
 * Runs a QR-code scanning screen. It inflates the scan layout and, once camera permission is held
 * (at start or after the permission result), waits for the CameraX provider and hands binding to
 * CameraBindTask. FrameAnalyzer decodes each frame's luminance plane with ZXing and posts any
 * result to the UI thread through ScanResultRunnable. The volatile scanned flag is shared between
 * that analysis path and the rest of the activity, and stops decoding once true. Results from
 * WebimScanViewModel's four LiveData streams reach the activity through observers registered in
 * initPresenter.
 */
package com.peltavan.android.full.user.conversation.ui.activity

import android.view.LayoutInflater
import android.view.View
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelLazy
import com.peltavan.android.full.user.R
import com.peltavan.android.full.user.publics.base.BaseActivity
import com.google.zxing.BinaryBitmap
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import unnamed.ActionBarType
import unnamed.ActivateResultCallback
import unnamed.CameraBindTask
import unnamed.CameraPermissionConfirmListener
import unnamed.PendingActivationCallback
import unnamed.PresenterBase
import unnamed.RefuseResultCallback
import unnamed.ScanErrorCallback
import unnamed.ScanResultRunnable
import unnamed.TipDialog
import unnamed.WebimAddressClickListener
import unnamed.WebimScanViewModel
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class WebimScanActivity : BaseActivity<PresenterBase<*>>() {
    /**
     * The view model is built on first access of value and kept in this activity's ViewModelStore,
     * so the same instance survives configuration changes.
     */
    val scanViewModelLazy = ViewModelLazy(WebimScanViewModel::class, { this.viewModelStore }, { this.defaultViewModelProviderFactory }, { this.defaultViewModelCreationExtras })
    fun getScanViewModel(): WebimScanViewModel = scanViewModelLazy.value

    var previewView: PreviewView? = null
    val analysisExecutor: ExecutorService = Executors.newSingleThreadExecutor()
    @Volatile var scanned = false

    var scanToken: String? = null
    var scanTimestamp = 0L
    var chatUrl: String? = null
    var lastScanTime = 0L

    override fun initPresenter() {
        super.initPresenter()
        // Observing with this activity as LifecycleOwner delivers values only while it is started
        // and drops the observers when it is destroyed.
        getScanViewModel().pendingActivation.observe(this, Observer(PendingActivationCallback(this, 6)))
        getScanViewModel().activateResult.observe(this, Observer(ActivateResultCallback(this, 6)))
        getScanViewModel().refuseResult.observe(this, Observer(RefuseResultCallback(this, 3)))
        getScanViewModel().scanError.observe(this, Observer(ScanErrorCallback(this, 11)))
    }

    override fun initView() {
        // Inflated without attaching, then swapped in so the scan layout fully replaces whatever
        // mLayoutContent held.
        val scanView = LayoutInflater.from(this).inflate(R.layout.webim_scan_activity, mLayoutContent, false)
        mLayoutContent.removeAllViews()
        mLayoutContent.addView(scanView)
        previewView = scanView.findViewById(R.id.preview_view)

        /* 添加Toolbar */
        setActionbar(ActionBarType.ACTIONBAR_TYPE_OF_BACK_CENTER_TEXT, "扫码登录网页版", "", 0)

        /* 添加网址点击事件 */
        val tvWebimAddr = scanView.findViewById<View?>(R.id.tv_webim_addr)
        // The address view is optional; a layout without it just gets no click handling.
        if (tvWebimAddr != null) {
            tvWebimAddr.setOnClickListener(WebimAddressClickListener(this))
        }

        /* 检查相机权限 */
        if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == 0) {
            // The provider arrives asynchronously; the listener runs on the main executor once the
            // future completes, and both grant paths use this same binding sequence.
            val future = ProcessCameraProvider.getInstance(this)
            future.addListener(CameraBindTask(1, future, this), ContextCompat.getMainExecutor(this))
        } else {
            // Without permission no camera is bound here; only the dialog is shown.
            val builder = TipDialog(this)
            builder.setContent("扫码登录晴川网页版需要使用相机权限")
            builder.onConfirmListener = CameraPermissionConfirmListener(this)
            builder.show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // shutdown stops new analysis tasks from being accepted but does not wait for a frame
        // already being analysed.
        analysisExecutor.shutdown()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Other request codes fall through to the base handling only.
        if (requestCode == 3011) {
            // An empty grantResults (interrupted request) counts as a denial, and 0 is
            // PackageManager.PERMISSION_GRANTED.
            if (grantResults.isNotEmpty() && grantResults[0] == 0) {
                val future = ProcessCameraProvider.getInstance(this)
                future.addListener(CameraBindTask(1, future, this), ContextCompat.getMainExecutor(this))
                return
            }
            // Without the camera the screen has no use, so it closes.
            showMsg("未获得相机权限，无法扫码")
            finish()
        }
    }

    /**
     * 自定义Analyzer，用于实时扫描二维码
     */
    inner class FrameAnalyzer : ImageAnalysis.Analyzer {
        val analyzerHelper = QRCodeReader()

        override fun analyze(frame: ImageProxy) {
            try {
                if (!scanned) {
                    val planeProxy = frame.planes
                    // Plane 0 is the Y (luminance) plane, the only data ZXing needs.
                    val plane0 = planeProxy[0]
                    val buffer = plane0.buffer
                    val bytes = ByteArray(buffer.remaining())
                    buffer.get(bytes)

                    // dataWidth is rowStride, not width, so row padding is skipped: with width 640
                    // and rowStride 768, row y starts at byte y*768 and columns 640 to 767 fall
                    // outside the crop.
                    val luminanceSource = PlanarYUVLuminanceSource(
                        bytes,
                        plane0.rowStride,
                        frame.height,
                        0,
                        0,
                        frame.width,
                        frame.height,
                        false
                    )

                    // decode throws when no code is found, so frames without a QR code end in the
                    // catch block and produce no result.
                    val result = analyzerHelper.decode(BinaryBitmap(HybridBinarizer(luminanceSource)))
                    runOnUiThread(ScanResultRunnable(this@WebimScanActivity, result))
                }
            } catch (e: Exception) {
            } finally {
                // close must run for every frame, decoded or not, or CameraX stops delivering new
                // frames.
                analyzerHelper.reset()
                frame.close()
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
