/*
 * Deferred no-argument action over two captured objects, with kind choosing between two
 * behaviours. Kind 0 cancels an update dialog and opens a download link in the browser. Any other
 * kind builds a SavedStateBinding from an over-scroll state, an empty entries map and a state
 * saver.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public final class DeferredAction4 implements NoArgFunction {
    public final int kind;
    public final Object first;
    public final Object second;

    public DeferredAction4(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                UpdateDialog updateDialog = (UpdateDialog) first;
                View hostView = (ComposeHostView) second;
                updateDialog.cancel();
                String str = updateDialog.downloadUrl;
                // An empty downloadUrl falls back to a string resource read through the host
                // view's context. downloadUrl must be non-null, because length is called on it.
                if (str.length() == 0) {
                    str = hostView.getContext().getString(com.peltavan.android.full.user.R.string.url_apk_download);
                    str.getClass();
                }
                AppRouter router = AppRouter.getInstance();
                Context context = hostView.getContext();
                router.getClass();
                AppRouter.openInBrowser(context, str);
                return NoResult.INSTANCE;
            default:
                MovieOverScrollState movieOverScrollState = (MovieOverScrollState) first;
                BundleStateSaver bundleStateSaver = (BundleStateSaver) second;
                return new SavedStateBinding(movieOverScrollState, NoEntriesMap.INSTANCE, bundleStateSaver);
        }
    }
}
