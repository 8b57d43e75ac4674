/*
 * Runnable that holds an ExamShellActivity and a View captured at construction and, when run,
 * passes that view to the activity's alignSelfPreview method.
 */
package unnamed;

import android.view.View;

import com.peltavan.android.full.user.proctor.ui.ExamShellActivity;

public final class AlignPreviewRunnable implements Runnable {
    public final ExamShellActivity activity;

    public final View view;

    public void run() {
        this.activity.alignSelfPreview(this.view);
    }

    public AlignPreviewRunnable(ExamShellActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }
}
