/*
 * Touch handler that lets the user drag a floating window view owned by MainService. A press
 * records start positions, each move shifts the window by the finger's offset from them, and a
 * release either opens MainActivity, for a tap, or snaps the view to the nearest screen edge. It
 * reads and writes the service's layoutParams, floatingShowing, floatingView and windowManager, so
 * the service must have set layoutParams before the first press. The snapped position is saved to
 * preferences.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.peltavan.android.full.user.main.ui.activity.MainActivity;
import com.peltavan.android.full.user.publics.service.MainService;

import java.util.concurrent.ThreadPoolExecutor;

public final class FloatingViewTouchListener implements View.OnTouchListener {
    public final MainService service;

    /**
     * Window position and raw finger position at the last ACTION_DOWN; moves and the release are
     * measured against these values.
     */
    public int startX;
    public int startY;
    public float startRawX;
    public float startRawY;

    public FloatingViewTouchListener(MainService mainService) {
        this.service = mainService;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        MainService service = this.service;
        // On a press the window and finger start points are kept so that moves are applied as
        // offsets from them.
        if (action == MotionEvent.ACTION_DOWN) {
            this.startX = service.layoutParams.x;
            this.startY = service.layoutParams.y;
            this.startRawX = motionEvent.getRawX();
            this.startRawY = motionEvent.getRawY();
            return true;
        } else if (action != MotionEvent.ACTION_UP) {
            // Actions other than down, up and move are left unconsumed.
            if (action != MotionEvent.ACTION_MOVE) {
                return false;
            }
            // Moves are consumed but ignored while the floating view is not showing.
            if (!service.floatingShowing || service.floatingView == null) {
                return true;
            }
            // Example: start x 100 with the finger moved from raw x 300 to 340 gives x 140.
            service.layoutParams.x = this.startX + ((int) (motionEvent.getRawX() - this.startRawX));
            service.layoutParams.y = this.startY + ((int) (motionEvent.getRawY() - this.startRawY));
            try {
                // updateViewLayout throws IllegalArgumentException when the view is not attached
                // to the window manager; that move is then dropped and the event still counts as
                // consumed.
                service.windowManager.updateViewLayout(view, service.layoutParams);
                return true;
            } catch (IllegalArgumentException unused) {
                return true;
            }
        } else {
            // A release within 10 px of the press on both axes is a tap and opens MainActivity in
            // a new task, reusing the instance already on top.
            if (Math.abs(motionEvent.getRawX() - this.startRawX) < 10.0f && Math.abs(motionEvent.getRawY() - this.startRawY) < 10.0f) {
                Intent intent = new Intent(service, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                service.startActivity(intent);
            } else if (service.floatingShowing && service.floatingView != null && service.layoutParams != null) {
                // Snap the floating view to the nearest edge, partly hidden beyond it
                int sizePx = (int) (service.getResources().getDisplayMetrics().density * 56.0f);
                int screenWidth = service.getResources().getDisplayMetrics().widthPixels;
                // Example: at density 2.0, sizePx is 112 and inset is 112 * 3 / 7 = 48, so 48 px
                // of the view sit past the edge.
                int inset = (sizePx * 3) / 7;
                WindowManager.LayoutParams layoutParams = service.layoutParams;
                int centerX = layoutParams.x + (sizePx / 2);
                int centerY = layoutParams.y + (sizePx / 2);
                int distanceRight = screenWidth - centerX;
                // The view goes to the closest of the top, left and right edges, with ties going
                // to top and then left; top snapping clamps x inside the screen. Example: width
                // 1080, center (200, 900): 900 is larger than 200, so not top; 200 is at most 880,
                // so left, x = -48.
                if (centerY <= centerX && centerY <= distanceRight) {
                    layoutParams.y = -inset;
                    layoutParams.x = Math.max(0, Math.min(layoutParams.x, screenWidth - sizePx));
                } else if (centerX <= distanceRight) {
                    layoutParams.x = -inset;
                } else {
                    layoutParams.x = (screenWidth - sizePx) + inset;
                }
                try {
                    service.windowManager.updateViewLayout(service.floatingView, service.layoutParams);
                } catch (Exception e) {
                    String message = ErrorMessageBuilder.appendErrorMessage(e, new StringBuilder("snapToNearestEdge error: "));
                    ThreadPoolExecutor threadPoolExecutor = ExecutorHolder.executor;
                    TextUtils.isEmpty(message);
                }
                // The snapped x and y are saved even when the layout update failed.
                PrefsCache prefsCache = PrefsCache.getInstance();
                int savedX = layoutParams.x;
                int savedY = layoutParams.y;
                prefsCache.prefs.edit().putInt("KeepAliveFloatingX", savedX).putInt("KeepAliveFloatingY", savedY).apply();
            }
            return true;
        }
    }
}
