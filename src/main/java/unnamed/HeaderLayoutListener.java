/*
 * Waits for the header layout to be measured, then puts a blank spacer view of that height in as
 * the list adapter's header. The spacer reserves space at the top of the list equal to the
 * header's height.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.ThreadPoolExecutor;

public final class HeaderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final RelativeLayout headerLayout;
    public final ListenerListFragment fragment;

    public HeaderLayoutListener(RelativeLayout root, ListenerListFragment fragment) {
        this.headerLayout = root;
        this.fragment = fragment;
    }

    @Override
    public final void onGlobalLayout() {
        View view = this.headerLayout;
        // The listener removes itself on the first layout pass, so the spacer is built at most
        // once rather than on every later layout.
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        int height = view.getHeight();
        String str = MessageFormatter.format(height, "height:");
        ThreadPoolExecutor executorService = ExecutorHolder.executor;
        TextUtils.isEmpty(str);
        // A height of 0 adds no spacer, and because the listener is already removed, it is not
        // retried.
        if (height > 0) {
            ListenerListFragment fragment = this.fragment;
            FragmentActivity fragmentActivity = fragment.activity;
            if (fragmentActivity != null) {
                ListenerListAdapter listenerAdapter = fragment.listenerAdapter;
                if (listenerAdapter != null) {
                    View header = new View(fragmentActivity);
                    // Any earlier header is cleared first so only one spacer exists. The -1 width
                    // makes the spacer as wide as its parent.
                    listenerAdapter.clearHeaderView();
                    header.setLayoutParams(new RecyclerView.LayoutParams(-1, height));
                    listenerAdapter.addHeaderView(header);
                    // Item 0 is refreshed so the list redraws with the new header height.
                    listenerAdapter.notifyItemChanged(0);
                }
            }
        }
    }
}
