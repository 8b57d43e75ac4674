/*
 * One object serves as a list item click listener, an async transform and a consumer, and casts
 * the stored target according to which interface method is called. accept switches on kind to
 * update a view model or activity after a result or an error. apply starts a wait for a capture
 * result with a timeout, and onItemClick forwards a tapped item to a selection listener.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.peltavan.android.full.user.conversation.ui.activity.InteractionNoticeActivity;
import com.peltavan.android.full.user.publics.base.BaseListAdapter;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class CallbackDispatcher4 implements BaseListAdapter.OnItemClickListener, AsyncFunction, Consumer2 {

    public final int kind;
    public final Object target;

    public CallbackDispatcher4(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object throwable) {
        // Kinds 0 and 1, and any value not listed, fall to the default branch, which posts the
        // RequestViewModel's error text.
        switch (kind) {
            case 2:
                ExpertListViewModel viewModel2 = (ExpertListViewModel) target;
                ApiResponse2 response = (ApiResponse2) throwable;
                // The response is not inspected, so loadingLive always receives TRUE.
                viewModel2.loadingLive.postValue(Boolean.TRUE);
                return;
            case 3:
                VideoListViewModel viewModel3 = (VideoListViewModel) target;
                String errorMessage = viewModel3.getErrorMessage((Throwable) throwable);
                // Null or empty error text is not posted, so observers keep the last message they
                // saw.
                if (!TextUtils.isEmpty(errorMessage)) {
                    viewModel3.errorMessage.postValue(errorMessage);
                }
                return;
            case 4:
                InteractionNoticeActivity activity = (InteractionNoticeActivity) target;
                Throwable error4 = (Throwable) throwable;
                activity.loading = false;
                activity.refreshLayout.finishRefresh(false);
                return;
            case 5:
                ContentViewModel viewModel5 = (ContentViewModel) target;
                Throwable error5 = (Throwable) throwable;
                viewModel5.hintLiveData.postValue(viewModel5.toErrorMessage(error5));
                return;
            case 6:
                LoginViewModel viewModel6 = (LoginViewModel) target;
                ExpertTalkResponse talkResponse = (ExpertTalkResponse) throwable;
                viewModel6.getClass();
                // When getTalkInfo is null the message ends in "null", and null is still saved and
                // posted to talkInfoLive.
                String logMessage = "getExpertTalkInfo \u6210\u529f data=".concat(talkResponse.getTalkInfo() != null
                        ? "type=" + talkResponse.getTalkInfo().getType() + " expertId=" + talkResponse.getTalkInfo().getExpertId()
                        : "null");
                ThreadPoolExecutor executor = ExecutorHolder.executor;
                TextUtils.isEmpty(logMessage);
                UserInfoManager.getInstance().save(talkResponse.getTalkInfo());
                viewModel6.talkInfoLive.postValue(talkResponse.getTalkInfo());
                return;
            default:
                RequestViewModel viewModel1 = (RequestViewModel) target;
                String requestError = viewModel1.getErrorMessage((Throwable) throwable);
                viewModel1.messageLive.postValue(requestError);
                return;
        }
    }

    @Override
    public ListenableFuture apply(Object value) {
        CapturePipeline.Config config = (CapturePipeline.Config) target;
        Boolean started = (Boolean) value;
        // Both false and null take this branch, which returns a ready result without registering
        // anything on the queue.
        if (!Boolean.TRUE.equals(started)) {
            return FutureConstants.Empty.NULL_RESULT;
        }
        long timeoutNanos = config.timeoutNanos;
        ScheduledExecutorService scheduler = config.scheduler;
        TaskQueue queue = config.queue;
        CaptureResultFilter predicate = new CaptureResultFilter();
        // The conversion truncates: 1,500,000,000 ns gives 1500 ms, while 999,999 ns gives 0 ms.
        long timeoutMillis = TimeUnit.NANOSECONDS.toMillis(timeoutNanos);
        CapturePipeline.Listener l2 = new CapturePipeline.Listener(predicate);
        // The listener is registered on the queue before the TimeoutRunnable, built from the same
        // queue and listener, runs on the queue's dispatcher. The returned future wraps that same
        // handle together with the scheduler and the timeout in milliseconds.
        queue.register(l2);
        TimeoutRunnable runnable = new TimeoutRunnable(0, queue, l2);
        Dispatcher dispatcher = queue.dispatcher;
        TaskFutures.TaskHandle handle = l2.handle;
        handle.task.execute(runnable, dispatcher);
        return TaskFutures.create(new TimeoutListener(handle, scheduler, timeoutMillis));
    }

    @Override
    public void onItemClick(View view, int position) {
        SelectableList ls = (SelectableList) target;
        ArrayList items = ls.items;
        // A null listener, or a position outside 0 to size minus 1 (such as -1 or size), is
        // ignored instead of throwing.
        if (ls.selectionListener != null && position >= 0 && position < items.size()) {
            ls.selectionListener.onSelected((Selectable) items.get(position));
        }
    }
}
