/*
 * Every link tapped in the floating window loads in that same WebView.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.peltavan.android.full.user.publics.service.FloatingWindowService;

/**
 * Keeps the floating window's links inside its own WebView.
 */
public final class FloatingWebViewClient extends WebViewClient {
    public final FloatingWindowService service;

    public FloatingWebViewClient(FloatingWindowService service) {
        this.service = service;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading here and returning true keeps the system from handing the link to another app.
        view.loadUrl(url);
        return true;
    }
}
