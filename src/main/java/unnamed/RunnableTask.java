/*
 * Runnable whose action is chosen by type; only type 0 does anything, and any other value returns
 * without effect.
 */
package unnamed;

import com.peltavan.android.full.user.mine.ui.activity.CounselorApplyActivity;


/**
 * Kind 0: a counsellor-application document finished uploading (UploadProgressCallback). The other
 * kinds, which nothing builds, are in UnreachedDispatchBranches.
 */
public final class RunnableTask implements Runnable {
    public final int type;
    public final Object first;
    public final Object second;

    /**
     * first and second are cast per type in run; for type 0 they must be an UploadProgressCallback
     * and an UploadAttachment.
     */
    public RunnableTask(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                UploadProgressCallback callback = (UploadProgressCallback) this.first;
                UploadAttachment attachment = (UploadAttachment) this.second;
                // The attachment is marked finished, with state 2 and progress 100, before the
                // activity refreshes its list, so the refresh sees the completed values.
                attachment.uploadState = 2;
                attachment.progress = 100;
                CounselorApplyActivity activity = callback.activity;
                activity.refreshMaterialList();
                return;
        }
    }
}
