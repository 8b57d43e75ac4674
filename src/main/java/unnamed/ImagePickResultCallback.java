/*
 * Handles an image picker result, which is a list of URIs. A null or empty list reports an empty
 * selection to the host; otherwise each URI becomes a media item in the host's selected results,
 * and then the host is told that the selection is ready.
 */
package unnamed;

import android.net.Uri;

import java.util.List;

public final class ImagePickResultCallback implements ActivityResultHandler {
    public final PickerHostFragment host;

    public ImagePickResultCallback(PickerHostFragment host) {
        this.host = host;
    }

    @Override
    public final void onActivityResult(Object obj) {
        List list = (List) obj;
        if (list == null || list.size() == 0) {
            this.host.onSelectionEmpty();
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            MediaItem localMedia = this.host.createMedia(((Uri) list.get(i)).toString());
            // Android 10 and later keep the item's path, while earlier versions replace it with
            // the real path.
            localMedia.path = VersionUtils.isAndroid10OrLater() ? localMedia.path : localMedia.realPath;
            this.host.config.selectedResult.add(localMedia);
        }
        this.host.onSelectionReady();
    }
}
