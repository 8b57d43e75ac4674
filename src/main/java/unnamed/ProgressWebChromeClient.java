/*
 * Mirrors page-load progress in the activity's progress bar, which is shown and updated while a
 * page loads and hidden once progress reaches 100.
 */
package unnamed;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.peltavan.android.full.user.publics.ui.activity.WebActivity;

public final class ProgressWebChromeClient extends WebChromeClient {
    public final WebActivity activity;

    public ProgressWebChromeClient(WebActivity webActivity) {
        this.activity = webActivity;
    }

    @Override
    public final void onProgressChanged(WebView webView, int i) {
        WebActivity webActivity = this.activity;
        View progressBar = webActivity.progressBar;
        if (i >= 100) {
            progressBar.setVisibility(View.GONE);
        } else {
            // 8 is View.GONE, so a bar hidden by an earlier finished load reappears when a new
            // load reports progress.
            if (8 == progressBar.getVisibility()) {
                webActivity.progressBar.setVisibility(View.VISIBLE);
            }
            webActivity.progressBar.setProgress(i);
        }
        // The base WebChromeClient still receives every progress event.
        super.onProgressChanged(webView, i);
    }
}
