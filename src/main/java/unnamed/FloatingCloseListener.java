package unnamed;

import android.view.View;

import com.peltavan.android.full.user.publics.service.FloatingWindowService;

/**
 * The floating window's close button: drops the cached page and stops the service, which
 * removes the window.
 */
public final class FloatingCloseListener implements View.OnClickListener {
    public final FloatingWindowService service;
    public final int kind;

    public FloatingCloseListener(FloatingWindowService service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        WebBridgeManager manager = WebBridgeManager.getInstance();
        manager.webView = null;
        manager.savedState = null;
        manager.pendingCalls.clear();
        manager.currentIndex = 0;
        manager.totalCount = 0;
        service.stopSelf();
    }
}
