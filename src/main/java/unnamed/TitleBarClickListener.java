/*
 * Handles title bar events for SelectorFragment. a closes the album popup if it is showing and
 * otherwise runs the fragment's back handling. b opens the popup below the bar. c scrolls to the
 * top on a quick second tap when the config allows it.
 */
package unnamed;

import android.os.SystemClock;

import com.luck.picture.lib.widget.TitleBar;

public final class TitleBarClickListener extends TitleBar.a {
    public final SelectorFragment fragment;

    public TitleBarClickListener(SelectorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a() {
        SelectorFragment this$0 = fragment;
        if (this$0.albumListPopup.isShowing()) {
            this$0.albumListPopup.dismiss();
            return;
        }
        this$0.handleBack();
    }

    @Override
    public final void b(TitleBar view) {
        fragment.albumListPopup.showAsDropDown(view);
    }

    @Override
    public final void c() {
        SelectorFragment this$0 = fragment;
        if (this$0.config.scrollTopOnDoubleTap) {
            // a second tap within 500 ms scrolls the list back to the top
            if (SystemClock.uptimeMillis() - this$0.lastTitleClickTime < 500L && this$0.adapter.getItemCount() > 0) {
                this$0.recyclerView.scrollToPosition(0);
                return;
            }
            // This runs on a slow tap or when the list is empty; after a scroll the old time is
            // kept, so taps at 0, 300 and 600 ms scroll at 300 and make 600 the new start.
            this$0.lastTitleClickTime = SystemClock.uptimeMillis();
        }
    }
}
