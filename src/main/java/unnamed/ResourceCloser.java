package unnamed;

import android.content.ContentProviderClient;
import android.content.res.TypedArray;
import android.drm.DrmManagerClient;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;
import android.view.View;

import com.peltavan.android.full.user.wb.ui.activity.WbDetailActivity;

import java.util.concurrent.ExecutorService;

public final class ResourceCloser implements zh5 {
    /**
     * Releases a resource using whatever method its type needs; AutoCloseable is checked first, so
     * close wins for types that have both.
     */
    public static void closeResource(lr6 resource) throws Exception {
        if (resource instanceof AutoCloseable) {
            resource.close();
            return;
        }
        if (resource instanceof ExecutorService) {
            h83.b((ExecutorService) resource);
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
        if ((Object) resource instanceof MediaDrm) {
            ((MediaDrm) (Object) resource).release();
            return;
        }
        if (resource instanceof DrmManagerClient) {
            ((DrmManagerClient) resource).release();
            return;
        }
        if (resource instanceof ContentProviderClient) {
            ((ContentProviderClient) resource).release();
        } else {
            // Types that match none of the known kinds go to af1.f().
            af1.f();
        }
    }

    @Override
    public xj8 b(View view, xj8 insets) {
        int deviceType = WbDetailActivity.DEFAULT_FLAG;
        // Pads the top and bottom by the insets of the types in mask 519, keeping the side
        // padding.
        f04 insetsCompat = insets.a_4.i(519);
        view.setPadding(view.getPaddingLeft(), insetsCompat.b, view.getPaddingRight(), insetsCompat.d);
        return insets;
    }
}
