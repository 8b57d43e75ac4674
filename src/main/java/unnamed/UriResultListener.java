/*
 * Handles a picked Uri. A null result cancels; otherwise the Uri text becomes a path result, its
 * primary path is chosen by platform version, and it is dispatched, with a zero result counting as
 * success.
 */
package unnamed;

import android.net.Uri;

public final class UriResultListener implements ActivityResultHandler {
    public final PickerOwner owner;
    
    public UriResultListener(PickerOwner controller) {
        this.owner = controller;
    }

    @Override
    public final void onActivityResult(Object uri) {
        Uri uri2 = (Uri) uri;
        
        PickerController controller = this.owner;
        if (uri2 == null) {
            controller.onCancel();
        } else {
            PathResult pathResult = controller.toPathResult(uri2.toString());
            // When isAndroid10OrLater is true the primary path is kept; otherwise the fallback
            // overwrites it, so primary A with fallback B becomes B.
            String path = VersionUtils.isAndroid10OrLater() ? pathResult.primaryPath : pathResult.fallbackPath;
            pathResult.primaryPath = path;
            // Any nonzero dispatch result is handled the same as a cancel.
            if (controller.dispatch(pathResult, false) == 0) {
                controller.onSuccess();
            } else {
                controller.onCancel();
            }
        }
    }
}
