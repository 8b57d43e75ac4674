/*
 * Exposes four no-argument methods that page JavaScript can call by name once an instance is
 * registered with a WebView, since only @JavascriptInterface methods are reachable from script.
 */
package unnamed;

import android.webkit.JavascriptInterface;

import com.peltavan.android.full.user.publics.ui.activity.WebActivity;

// Each callback only reads WebActivity's static state; the clicks are otherwise ignored.
public final class JsBridge
{
    @JavascriptInterface
    public void onCustomButtonClicked() {
        int state = WebActivity.state;
    }

    @JavascriptInterface
    public void onLiteWndButtonClicked() {
        int state = WebActivity.state;
    }

    @JavascriptInterface
    public void onX5ButtonClicked() {
        int state = WebActivity.state;
    }

    @JavascriptInterface
    public void onPageVideoClicked() {
        int state = WebActivity.state;
    }
}
