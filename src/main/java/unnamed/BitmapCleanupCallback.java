/*
 * Handles the result of a path lookup: it frees both bitmaps, stores the path on the fragment,
 * saves that file to the gallery when it can, and then signals completion.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.util.Objects;

public final class BitmapCleanupCallback implements MediaFileUtils.PathCallback {
    public final Bitmap firstBitmap;
    public final Bitmap secondBitmap;
    public final ExpertDetailFragment state;
    public final Activity activity;
    public final DoneCallback onDone;

    public BitmapCleanupCallback(Bitmap firstBitmap, Bitmap secondBitmap, ExpertDetailFragment state, FragmentActivity activity, DoneCallback onDone) {
        this.firstBitmap = firstBitmap;
        this.secondBitmap = secondBitmap;
        this.state = state;
        this.activity = activity;
        this.onDone = onDone;
    }

    @Override
    public final void onResult(String result) {
        Bitmap bitmap = this.firstBitmap;
        // firstBitmap is not null-checked, so it must be present; only secondBitmap may be null.
        if (!bitmap.isRecycled()) bitmap.recycle();
        if (this.secondBitmap != null && !this.secondBitmap.isRecycled()) this.secondBitmap.recycle();
        ExpertDetailFragment state = this.state;
        state.pendingTitle = result;
        // An empty or null result, or a missing activity, skips the gallery save, but onDone still
        // runs.
        if (!TextUtils.isEmpty(result) && this.activity != null) {
            MediaFileUtils.saveImageToGallery(this.activity, new File(Objects.requireNonNull(state.pendingTitle)));
        }
        this.onDone.run();
    }
}
