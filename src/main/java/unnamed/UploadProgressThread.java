/*
 * Shows upload progress in the article editor for one media key. Every 500 ms it posts a progress
 * value to the editor on the UI thread, then it reports the upload as failed with an empty message
 * and records key to value in the activity's uploadPaths.
 */
package unnamed;

import android.text.TextUtils;

import com.peltavan.android.full.user.article.ui.activity.ExpertPublishArticleTwoActivity;

import org.wordpress.android.editor.EditorMediaUploadListener;

import java.util.concurrent.ThreadPoolExecutor;

public final class UploadProgressThread extends Thread {
    public final ExpertPublishArticleTwoActivity activity;
    public final String key;
    public final String value;

    public UploadProgressThread(ExpertPublishArticleTwoActivity expertPublishArticleTwoActivity, String key, String value) {
        this.activity = expertPublishArticleTwoActivity;
        this.key = key;
        this.value = value;
    }

    @Override
    public final void run() {
        try {
            // Float steps reach 0.1 through 0.5 before the sum passes 0.6, giving five reports
            // over about 2.5 seconds.
            for (float f = 0.1f; f < 0.6d; f += 0.1f) {
                Thread.sleep(500L);
                // The lambda needs an effectively final copy of the changing loop value.
                final float progress = f;
                this.activity.runOnUiThread(() -> ((EditorMediaUploadListener) activity.editor).onMediaUploadProgress(key, progress));
            }
            // The upload ends failed, and the path is kept for a retry.
            this.activity.runOnUiThread(() -> ((EditorMediaUploadListener) activity.editor).onMediaUploadFailed(key, ""));
            this.activity.uploadPaths.put(this.key, this.value);
        } catch (Exception e) {
            String articleEntityKey = ExpertPublishArticleTwoActivity.ARTICLE_ENTITY;
            String message = e.getMessage();
            ThreadPoolExecutor executor = ExecutorHolder.executor;
            TextUtils.isEmpty(message);
        }
    }
}
