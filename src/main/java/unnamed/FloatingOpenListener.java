package unnamed;

import android.content.Intent;
import android.view.View;

import com.peltavan.android.full.user.publics.service.FloatingWindowService;
import com.peltavan.android.full.user.publics.ui.activity.JsWebActivity;

/**
 * The floating window's open button: shows the cached pages full screen again in JsWebActivity
 * (opened without share data it restores WebBridgeManager's pages; an open one hears
 * CacheLoadEvent) and stops the floating window.
 */
public final class FloatingOpenListener implements View.OnClickListener {
    public final FloatingWindowService service;

    public FloatingOpenListener(FloatingWindowService service) {
        this.service = service;
    }

    @Override
    public final void onClick(View view) {
        WebBridgeManager manager = WebBridgeManager.getInstance();
        if (manager.webView != null && manager.webView.getContext() instanceof JsWebActivity
                && !((JsWebActivity) manager.webView.getContext()).isFinishing()) {
            FlowLaunchersKt.eventChannel.tryEmit(new CacheLoadEvent());
        }
        Intent intent = new Intent(service, JsWebActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        service.startActivity(intent);
        service.stopSelf();
    }
}
