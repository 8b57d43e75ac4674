package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.peltavan.android.full.user.main.ui.activity.MainActivity;
import com.peltavan.android.full.user.main.ui.activity.SplashActivity;

/**
 * A swipe to the left past the last guide page opens the main screen. The pager still gets every
 * touch.
 */
public final class SplashTouchListener implements View.OnTouchListener {
    public final SplashActivity activity;

    public SplashTouchListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activity.touchStartX = event.getX();
                activity.touchStartY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                activity.touchDistance = activity.touchStartX - event.getX();
                // A quarter of the width to the left, on the last page, is taken as "begin".
                if (activity.viewPager.getCurrentItem() == 2 && activity.touchDistance > view.getWidth() / 4f
                        && Math.abs(event.getY() - activity.touchStartY) < activity.touchDistance) {
                    MainActivity.onStartActivity();
                    activity.finish();
                }
                break;
            default:
                break;
        }
        return false;
    }
}
