/*
 * Runs one of three jobs, chosen by kind, on a single payload object. Kind 0 upserts a CallRecord
 * through the repository and blocks until done. Kind 1 records the fragment's tab layout height in
 * scrollOffset. Any other kind runs a SyncTask against the database session inside a blocking
 * coroutine. Kinds 0 and default log failures instead of rethrowing them. The fragment constructor
 * fixes kind 1, and the general constructor ignores its source argument.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.peltavan.android.full.user.conversation.data.ExpertCallRecordRepository;

import java.util.concurrent.ThreadPoolExecutor;

public final class BackgroundTask2 implements Runnable {
    public final int kind;
    public final Object payload;

    public BackgroundTask2(ExpertDetailFragment fragment) {
        this.kind = 1;
        this.payload = fragment;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object payload = this.payload;
        switch (kind) {
            case 0: {
                // The cast sits outside the try, so a payload that does not match its kind throws
                // ClassCastException to the caller instead of being logged.
                CallRecord record = (CallRecord) payload;
                try {
                    ExpertCallRecordRepository.getDefault().upsertBlocking(record);
                } catch (Exception e) {
                    LogHelper.logError(e, new StringBuilder("update error: "), e);
                }
                return;
            }
            case 1: {
                ExpertDetailFragment fragment = (ExpertDetailFragment) payload;
                // Measures only while scrollOffset is still 0, so a tab layout reporting height 0
                // (or a null layout) leaves it at 0 and a later run measures again.
                if (fragment.scrollOffset == 0) {
                    View tabLayout = fragment.mainTabLayout;
                    fragment.scrollOffset = tabLayout != null ? tabLayout.getHeight() : 0;
                    String message = StringHelper.concat(fragment.scrollOffset, "tabHeight:");
                    ThreadPoolExecutor threadPoolExecutor = ExecutorHolder.EXECUTOR;
                    TextUtils.isEmpty(message);
                }
                return;
            }
            default: {
                // The cast is outside the try, so a wrong payload type throws ClassCastException
                // instead of being logged.
                SyncTask task = (SyncTask) payload;
                try {
                    DatabaseSession session = AppDatabase.getInstance();
                    // Throws NullPointerException for a null task, which the catch below logs.
                    task.getClass();
                    CoroutineRunner.runBlocking(new SyncBlock(session, task, null));
                } catch (Exception e) {
                    LogHelper.logError(e, new StringBuilder("update error: "), e);
                }
                return;
            }
        }
    }

    public BackgroundTask2(TaskSource source, Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }
}
