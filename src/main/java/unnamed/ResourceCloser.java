/*
 * Releases resources of several Android and Java kinds, each through the method that kind uses,
 * and also serves as a window-insets listener that pads a view's top and bottom. closeResource
 * tries the kinds in a fixed order and stops at the first match.
 */
package unnamed;

import android.content.ContentProviderClient;
import android.content.res.TypedArray;
import android.drm.DrmManagerClient;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import java.util.concurrent.ExecutorService;

public final class ResourceCloser implements OnApplyWindowInsetsListener {
    /**
     * A null resource matches none of the instanceof checks and ends in IllegalArgumentException.
     */
    public static void closeResource(Object resource) throws Exception {
        // Checked first: on newer Android versions several of the later types also implement
        // AutoCloseable and are closed here, and the specific branches cover versions where they
        // do not.
        if (resource instanceof AutoCloseable) {
            ((AutoCloseable) resource).close();
            return;
        }
        // shutdown refuses new tasks but does not wait for running or queued ones to finish.
        if (resource instanceof ExecutorService) {
            ((ExecutorService) resource).shutdown();
            return;
        }
        if (resource instanceof TypedArray) {
            ((TypedArray) resource).recycle();
            return;
        }
        if (resource instanceof MediaMetadataRetriever) {
            ((MediaMetadataRetriever) resource).release();
            return;
        }
        if (resource instanceof MediaDrm) {
            ((MediaDrm) resource).release();
            return;
        }
        if (resource instanceof DrmManagerClient) {
            ((DrmManagerClient) resource).release();
            return;
        }
        if (resource instanceof ContentProviderClient) {
            ((ContentProviderClient) resource).release();
        } else {
            // Types that match none of the known kinds are refused.
            throw new IllegalArgumentException("cannot close " + resource);
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // The insets of type mask 519 become the top and bottom padding; the left and right
        // padding stay as they were.
        Insets insetsCompat = insets.getInsets(519);
        view.setPadding(view.getPaddingLeft(), insetsCompat.top, view.getPaddingRight(), insetsCompat.bottom);
        // Returned unchanged, so these insets are not consumed and can still reach child views.
        return insets;
    }
}
