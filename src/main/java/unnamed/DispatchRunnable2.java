package unnamed;

import android.view.View;

import com.peltavan.android.full.user.mine.ui.activity.ExpertCallRecordListActivity;
import com.peltavan.android.full.user.proctor.ui.ExamShellActivity;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;

import java.util.ArrayList;

/**
 * One Runnable type serving three actions. Kind 0 updates conversations, kind 1 reruns a
 * call-record search, and any other kind aligns the face preview.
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
        Object arg = this.argument;
        Object tgt = this.target;
        switch (kind) {
            case 0:
                ConversationManagerKit.updateConversations((ConversationManagerKit) tgt, (ArrayList) arg);
                break;
            case 1:
                ExpertCallRecordListActivity.SearchTextWatcher watcher = (ExpertCallRecordListActivity.SearchTextWatcher) tgt;
                CharSequence charSequence = (CharSequence) arg;
                ExpertCallRecordListActivity activity = watcher.activity;
                CallRecordViewModel callRecordViewModel = activity.viewModel;
                // Without a view model the text change is ignored.
                if (callRecordViewModel != null) {
                    // A null query is treated as empty text, and the keyword is trimmed before the
                    // first page is reloaded.
                    String string = charSequence != null ? charSequence.toString() : "";
                    callRecordViewModel.keyword = string != null ? string.trim() : "";
                    activity.getFirstData();
                }
                break;
            default:
                FaceCaptureFragment faceCaptureFragment = (FaceCaptureFragment) tgt;
                View view = (View) arg;
                // This check skips the work if the fragment was detached or destroyed before the
                // posted run, so requireActivity cannot throw here.
                if (faceCaptureFragment.isAdded() && !faceCaptureFragment.destroyed) {
                    ((ExamShellActivity) faceCaptureFragment.requireActivity()).alignSelfPreview(view);
                }
                break;
        }
    }
}
