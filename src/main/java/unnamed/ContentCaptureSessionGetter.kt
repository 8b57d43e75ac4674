/*
 * Yields a compat content-capture session for a view. On API 30 and higher it first sets the
 * view's content-capture importance. On API 29 and higher it wraps the platform session when one
 * exists.
 */
package unnamed

import android.os.Build
import android.view.View
import android.view.contentcapture.ContentCaptureSession

public class ContentCaptureSessionGetter(
  val `$receiver`: View
) : Function0<Any?> {
  public override operator fun invoke(): Any? {
    if (Build.VERSION.SDK_INT >= 30) {
      ViewCompatShims.Api30Impl.setImportantForContentCapture(`$receiver`)
    }
    if (Build.VERSION.SDK_INT >= 29) {
      val contentCaptureSession: ContentCaptureSession? = ViewCompatShims.Api29Impl.getContentCaptureSession(`$receiver`)
      if (contentCaptureSession != null) {
        return ContentCaptureSessionCompat(contentCaptureSession, `$receiver`)
      }
    }
    // Reached below API 29, or when the view has no session.
    return null
  }
}
