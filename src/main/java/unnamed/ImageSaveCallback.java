/*
 * Path callback for a saved image. It frees both bitmaps once a result arrives, then stores the
 * path on the ListenerDetailFragment. It copies the file to the gallery when possible and always
 * finishes by running onDone.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.util.Objects;

public final class ImageSaveCallback implements MediaFileUtils.PathCallback {
    public final Activity activity;
    public final Bitmap original;
    public final DoneAction onDone;
    public final Bitmap scaled;
    public final ListenerDetailFragment settings;

    public ImageSaveCallback(Bitmap bitmap, Bitmap bitmap2, ListenerDetailFragment listenerDetailFragment, FragmentActivity fragmentActivity, DoneAction doneAction) {
        this.original = bitmap;
        this.scaled = bitmap2;
        this.settings = listenerDetailFragment;
        this.activity = fragmentActivity;
        this.onDone = doneAction;
    }

    @Override // unnamed.MediaFileUtils.PathCallback
    public final void onResult(String str) {
        Bitmap bitmap = this.original;
        // The original bitmap is recycled unless already recycled; the scaled one may be null and
        // is checked first.
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
        Bitmap bitmap2 = this.scaled;
        if (bitmap2 != null && !bitmap2.isRecycled()) {
            bitmap2.recycle();
        }
        this.settings.inputText = str;
        // Gallery saving needs a non-empty path and a non-null activity; onDone runs whether or
        // not it happens.
        if (!TextUtils.isEmpty(str) && this.activity != null) {
            MediaFileUtils.saveImageToGallery(this.activity, new File(Objects.requireNonNull(this.settings.inputText)));
        }
        this.onDone.run();
    }
}
