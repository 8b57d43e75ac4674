/*
 * Process-wide holder for a DWebView, its saved bundle, two counters and a list of pending calls,
 * reached through a lazily created singleton.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;

import wendu.dsbridge.DWebView;

public final class WebBridgeManager {
    public static WebBridgeManager instance;
    public DWebView webView;
    public Bundle savedState;
    public int currentIndex;
    public int totalCount;
    public final ArrayList pendingCalls = new ArrayList<>();

    /**
     * Synchronized so that concurrent first calls through this method get one shared instance.
     */
    public static synchronized WebBridgeManager getInstance() {
        if (instance == null) {
            instance = new WebBridgeManager();
        }
        return instance;
    }
}
