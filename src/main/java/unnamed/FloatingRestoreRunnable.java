package unnamed;

import android.webkit.WebView;

/**
 * Scrolls the floating window's page back to where the full page was left.
 */
public final class FloatingRestoreRunnable implements Runnable {
    public final WebBridgeManager manager;
    public final WebView webView;

    public FloatingRestoreRunnable(WebBridgeManager manager, WebView webView) {
        this.manager = manager;
        this.webView = webView;
    }

    @Override
    public final void run() {
        webView.scrollTo(manager.currentIndex, manager.totalCount);
    }
}
