/*
 * After each page loads, scales the page body so a 750-unit-wide layout fills the service's web
 * view. For example, a 1080px-wide view gives a zoom of 1080 / 750 = 1.44.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.peltavan.android.full.user.publics.service.FloatingWindowService;

public final class ZoomWebViewClient extends WebViewClient{
    public final FloatingWindowService service;

    public ZoomWebViewClient(FloatingWindowService service) {
        this.service = service;
    }

    @Override public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        String script = "document.body.style.zoom = " + (service.webView.getWidth() / 750f) + ";";
        service.webView.evaluateJavascript(script, null);

    }
}
