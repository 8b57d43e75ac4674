package unnamed;

import com.peltavan.android.full.user.mine.ui.activity.ExpertCallRecordListActivity;

/**
 * One Runnable type serving several actions. Kind 1 reruns a call-record search; kind 0 (update
 * conversations) and the others (align the face preview), which nothing builds, are in
 * UnreachedDispatchBranches.
 */
public final class DispatchRunnable2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DispatchRunnable2(int type, Object target, Object argument) {
        this.kind = type;
        this.target = target;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        switch (kind) {
            case 1:
                ExpertCallRecordListActivity.SearchTextWatcher watcher = (ExpertCallRecordListActivity.SearchTextWatcher) this.target;
                CharSequence charSequence = (CharSequence) this.argument;
                ExpertCallRecordListActivity activity = watcher.activity;
                CallRecordViewModel callRecordViewModel = activity.viewModel;
                // Without a view model the text change is ignored.
                if (callRecordViewModel != null) {
                    // A null query is treated as empty text, and the keyword is trimmed before the
                    // first page is reloaded.
                    String string = charSequence != null ? charSequence.toString() : "";
                    callRecordViewModel.searchKeyword = string != null ? string.trim() : "";
                    activity.getFirstData();
                }
                break;
        }
    }
}
