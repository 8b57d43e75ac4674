package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

/**
 * Keeps the one floating bubble of a running call or live link and moves it into the content
 * view of the activity on top, so that it stays on screen while the user goes elsewhere.
 */
public final class ActivityLifecycleHelper {
    private static final ActivityLifecycleHelper INSTANCE = new ActivityLifecycleHelper();

    /** The bubble, made when a call or live link goes to the background; null otherwise. */
    public FloatingView floatingView;
    /** The content view that holds the bubble now. */
    public WeakReference<ViewGroup> containerRef;
    public String timeText = "00:00";
    public FloatingView timerView;

    public static ActivityLifecycleHelper getInstance() {
        return INSTANCE;
    }

    public static ViewGroup getRootView(Activity activity) {
        return activity == null ? null : (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
    }

    public ViewGroup getContainer() {
        return containerRef == null ? null : containerRef.get();
    }

    /** Records the content view of the activity in front as the bubble's container. */
    public void updateFor(Activity activity) {
        containerRef = new WeakReference<>(getRootView(activity));
    }

    /** Puts the bubble, if there is one, into the current container and shows it. */
    public void show() {
        ViewGroup container = getContainer();
        if (floatingView == null || container == null) {
            return;
        }
        if (floatingView.getParent() != container) {
            if (floatingView.getParent() instanceof ViewGroup) {
                ((ViewGroup) floatingView.getParent()).removeView(floatingView);
            }
            container.addView(floatingView);
        }
        floatingView.setTime(timeText);
        floatingView.setVisibility(View.VISIBLE);
    }

    /** Shows the current time on the bubble. */
    public void refresh() {
        if (floatingView != null) {
            floatingView.setTime(timeText);
        }
    }

    /** Hides the bubble while the call's own screen is in front; the call goes on. */
    public void dismiss() {
        if (floatingView != null) {
            floatingView.setVisibility(View.GONE);
        }
    }

    /** Removes the bubble: the call or live link has ended. */
    public void reset() {
        if (floatingView != null && floatingView.getParent() instanceof ViewGroup) {
            ((ViewGroup) floatingView.getParent()).removeView(floatingView);
        }
        floatingView = null;
        timerView = null;
        timeText = "00:00";
    }
}
