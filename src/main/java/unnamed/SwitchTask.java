/*
 * Single-argument function with three behaviours chosen by kind. Kind 0 handles a load error in a
 * question list fragment: it stops loading and refreshing, shows the failure in the status view
 * and may schedule an automatic retry. Kind 1 wraps the target in a ValueSourceObserver. Any other
 * kind counts the user_black rows for a user id in the given database. Any exception thrown,
 * checked or not, is rethrown unchanged.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import android.os.Handler;
import android.view.View;

import com.peltavan.android.full.user.publics.ui.view.MultipleStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class SwitchTask implements Function1 {
    public final int kind;
    public final Object target;

    public SwitchTask(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            int i = 0;
            switch (this.kind) {
                case 0: {
                    QuestionListFragment this_runCatching = (QuestionListFragment) this.target;
                    String it = (String) obj;
                    this_runCatching.isLoading = false;
                    SmartRefreshApi smartRefreshApi = this_runCatching.refreshApi;
                    if (smartRefreshApi != null) {
                        smartRefreshApi.setEnableNestedScrolling(false);
                        ((SmartRefreshLayout) smartRefreshApi).e(false);
                    }
                    View view = this_runCatching.contentView;
                    if (view != null) {
                        view.post(new QuestionListViewTask(this_runCatching));
                    }
                    Handler handler = this_runCatching.handler;
                    RetryRunnable retryTask = this_runCatching.retryTask;
                    // Any pending retry is removed first, so the post below leaves at most one
                    // retry queued.
                    handler.removeCallbacks(retryTask);
                    this_runCatching.isLoading = false;
                    SmartRefreshApi smartRefreshApi2 = this_runCatching.refreshApi;
                    if (smartRefreshApi2 != null) {
                        smartRefreshApi2.setEnableNestedScrolling(false);
                        ((SmartRefreshLayout) smartRefreshApi2).e(false);
                    }
                    MultipleStatusView multipleStatusView = this_runCatching.statusView;
                    if (multipleStatusView != null) {
                        // 8 and 0 are View.GONE and View.VISIBLE, so a hidden status view is made
                        // visible.
                        if (multipleStatusView.getVisibility() == 8) {
                            multipleStatusView.setVisibility(0);
                        }
                        multipleStatusView.setOnRetryClickListener(this_runCatching);
                        // While retryCount is below 2, the auto-retry message is shown and another
                        // retry is scheduled; after that, the empty-state tip is shown instead.
                        // Starting from 0, the first two failures schedule retries and the third
                        // does not.
                        if (this_runCatching.retryCount < 2) {
                            i = 1;
                        }
                        String string = this_runCatching.getString(i != 0
                                ? com.peltavan.android.full.user.R.string.net_error_auto_retry
                                : com.peltavan.android.full.user.R.string.net_empty_tip_2);
                        multipleStatusView.showLoadFail(it, string);
                        if (i != 0) {
                            this_runCatching.retryCount++;
                            // The retry runs on the fragment's handler after 3000 ms.
                            handler.postDelayed(retryTask, 3000L);
                        }
                    }
                    return Unit.INSTANCE;
                }
                case 1:
                    // Each call creates a new observer for the same target; the argument is not
                    // used.
                    return new ValueSourceObserver((ValueSourceBase) this.target);
                default: {
                    String str = (String) this.target;
                    SqlDatabase db = (SqlDatabase) obj;
                    // The placeholder is bound below with index 1, which is the first parameter.
                    SqlStatement prepare = db.prepare("SELECT COUNT(*) FROM user_black WHERE user_id = ?");
                    int count;
                    try {
                        prepare.bindText(1, str);
                        // When step returns no row, the count falls back to i, which is still 0 in
                        // this branch.
                        count = prepare.step() ? (int) prepare.getLong(0) : i;
                    } finally {
                        // Closed in finally, so the statement is released even when binding or
                        // stepping throws.
                        prepare.close();
                    }
                    return count;
                }
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
