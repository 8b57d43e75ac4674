/*
 * Binds the scan screen's camera once the provider future is done: a back-camera preview plus a
 * frame analysis stream feeding the activity's analyzer, both tied to the activity's lifecycle.
 */
package unnamed

import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import com.google.common.util.concurrent.ListenableFuture
import com.peltavan.android.full.user.conversation.ui.activity.WebimScanActivity

/** The camera is ready: its preview goes to the screen and its frames to the QR analyzer. */
class CameraBindTask(
    private val kind: Int,
    private val future: ListenableFuture<ProcessCameraProvider>,
    private val activity: WebimScanActivity
) : Runnable {
    override fun run() {
        // get() blocks until the future finishes and throws if the provider failed to load.
        val provider = future.get()
        val preview = Preview.Builder().build()
        activity.previewView?.let { preview.setSurfaceProvider(it.surfaceProvider) }
        // KEEP_ONLY_LATEST drops frames while the analyzer is busy, so each scan works on the
        // newest frame.
        val analysis = ImageAnalysis.Builder()
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .build()
        analysis.setAnalyzer(activity.analysisExecutor, activity.FrameAnalyzer())
        // Earlier bindings are removed first, so binding again does not add to use cases that are
        // still bound.
        provider.unbindAll()
        provider.bindToLifecycle(activity, CameraSelector.DEFAULT_BACK_CAMERA, preview, analysis)
    }
}
