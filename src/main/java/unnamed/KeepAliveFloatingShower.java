/*
 * Reacts to keep-alive events for the main service: an active event adds a small floating overlay
 * window and an inactive event removes it. The overlay is added only if it is not already showing,
 * a window manager exists, the user is logged in, the preference flag is on, no live service or
 * call is running, and overlay permission is granted. Its position comes from saved preferences,
 * with a default that tucks it partly past the right edge. Failures while building or adding the
 * view are caught and end the handler.
 */
package unnamed;

import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;

import androidx.core.util.Consumer;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.live.service.LiveService;
import com.peltavan.android.full.user.publics.service.MainService;
import com.tencent.liteav.model.TRTCAVCallImpl;


/**
 * 根据事件显示或移除KeepAlive悬浮窗
 */
public final class KeepAliveFloatingShower implements Consumer<Object> {
    public final MainService service;

    public KeepAliveFloatingShower(MainService service) {
        this.service = service;
    }

    @Override
    public final void accept(Object obj) {
        KeepAliveEvent event = (KeepAliveEvent) obj;
        MainService mainService;
        if (event.active) {
            mainService = this.service;
            // floatingShowing prevents a second overlay from being added when active events
            // repeat.
            if (!mainService.floatingShowing && mainService.windowManager != null && LoginSession.getInstance().isLoggedIn()) {
                PrefsCache keepAliveStore = PrefsCache.getInstance();
                boolean floatingEnabled = false;
                try {
                    // If reading the preference fails, the flag stays false and the overlay is not
                    // shown.
                    floatingEnabled = keepAliveStore.prefs.getBoolean("IsKeepAliveFloating", false);
                } catch (Throwable ignored) {
                }
                if (floatingEnabled && LiveService.instance == null && !TRTCAVCallImpl.sharedInstance().isOnCalling() && Settings.canDrawOverlays(mainService)) {
                    try {
                        mainService.floatingView = LayoutInflater.from(mainService).inflate(R.layout.keep_alive_floating_overlay, null);
                        // The overlay is a 56 dp square converted to pixels; for example, a
                        // density of 3.0 gives 168 px.
                        int size = (int) (mainService.getResources().getDisplayMetrics().density * 56.0f);
                        int widthPixels = mainService.getResources().getDisplayMetrics().widthPixels;
                        // The offset is three sevenths of the size, so 168 px gives 72 px.
                        int hideOffset = (size * 3) / 7;
                        mainService.layoutParams = new WindowManager.LayoutParams();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            mainService.layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                        } else {
                            mainService.layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
                        }
                        mainService.layoutParams.format = PixelFormat.TRANSLUCENT;
                        // Not focusable lets input keep going to other windows, and no layout
                        // limits lets the view sit partly off screen.
                        mainService.layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
                        mainService.layoutParams.width = size;
                        mainService.layoutParams.height = size;
                        mainService.layoutParams.gravity = Gravity.TOP | Gravity.START;
                        int savedX = PrefsCache.getInstance().prefs.getInt("KeepAliveFloatingX", Integer.MIN_VALUE);
                        int savedY = PrefsCache.getInstance().prefs.getInt("KeepAliveFloatingY", 200);
                        // With no saved x, x = width - size + offset; for example, 1080 - 168 + 72
                        // = 984, which leaves 96 px of the view on screen. y defaults to 200.
                        if (savedX == Integer.MIN_VALUE) {
                            mainService.layoutParams.x = (widthPixels - size) + hideOffset;
                            mainService.layoutParams.y = savedY;
                        } else {
                            mainService.layoutParams.x = savedX;
                            mainService.layoutParams.y = savedY;
                        }
                        // The touch listener receives the service, which holds both the view and
                        // its layout params.
                        mainService.floatingView.setOnTouchListener(new FloatingViewTouchListener(mainService));
                        mainService.windowManager.addView(mainService.floatingView, mainService.layoutParams);
                        // The flag is set only after addView succeeds, so a failed add leaves it
                        // false and a later active event can try again.
                        mainService.floatingShowing = true;
                        mainService.floatingView.setAlpha(0.5f);
                        return;
                    } catch (Exception e) {
                        // Any exception from inflating or adding the view ends the handler here
                        // with floatingShowing still false.
                        String message = ErrorMessageBuilder.appendErrorMessage(e, new StringBuilder("showKeepAliveFloating error: "));
                        TextUtils.isEmpty(message);
                        return;
                    }
                }
            }
            return;
        }
        // An inactive event always asks the service to remove the overlay, whatever its current
        // state.
        mainService = this.service;
        mainService.removeFloating();
    }
}
