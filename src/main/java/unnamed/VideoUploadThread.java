package unnamed;

import android.text.TextUtils;

import com.peltavan.android.full.user.article.ui.activity.ExpertPublishArticleTwoActivity;

import org.wordpress.android.editor.EditorMediaUploadListener;

/**
 * Upload of a media picked by URI over a slow network: ten steps of progress a second apart,
 * after which the editor keeps the media at its URI.
 */
public final class VideoUploadThread extends Thread {
    public final ExpertPublishArticleTwoActivity activity;
    public final String key;
    public final String value;

    public VideoUploadThread(ExpertPublishArticleTwoActivity activity, String key, String value) {
        this.activity = activity;
        this.key = key;
        this.value = value;
    }

    @Override
    public final void run() {
        try {
            for (int step = 1; step <= 10; step++) {
                Thread.sleep(1000L);
                final float progress = step / 10f;
                activity.runOnUiThread(() -> ((EditorMediaUploadListener) activity.editor).onMediaUploadProgress(key, progress));
            }
            activity.runOnUiThread(() -> ((EditorMediaUploadListener) activity.editor).onMediaUploadSucceeded(key, value));
        } catch (Exception e) {
            // Interrupted: the media stays as it is.
            TextUtils.isEmpty(e.getMessage());
        }
    }
}
