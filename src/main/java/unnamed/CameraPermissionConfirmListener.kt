package unnamed

import android.Manifest
import androidx.core.app.ActivityCompat
import com.peltavan.android.full.user.conversation.ui.activity.WebimScanActivity

/** After the explanation, the camera permission is asked for (request 3011). */
class CameraPermissionConfirmListener(private val activity: WebimScanActivity) : () -> Unit {
    override fun invoke() {
        ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.CAMERA), 3011)
    }
}
