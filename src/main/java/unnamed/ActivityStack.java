/*
 * Keeps one static synchronized list of activities that any caller can search or finish, matching
 * entries by class simple name only. finishActivity and finishAll finish activities and remove
 * them from the list while holding the list's lock. finishAllExceptMain finishes, from a copy,
 * every activity whose simple name is not MainActivity. Two classes with the same simple name in
 * different packages count as a match for each other. The instance field holds a weak reference to
 * one activity, which getActivity reads back.
 */
package unnamed;

import android.app.Activity;

import com.peltavan.android.full.user.main.ui.activity.MainActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ActivityStack {

    public final static ActivityStack instance = new ActivityStack();

    /**
     * Shared by all callers. Steps that combine several calls, such as contains then remove or a
     * full pass, lock the list's own monitor, because the synchronized wrapper guards only single
     * calls.
     */
    public final static List<Activity> activities = Collections.synchronizedList(new ArrayList<Activity>());
    /**
     * Weak, so the referenced activity can still be collected; after that getActivity returns
     * null.
     */
    public WeakReference<Activity> activityRef;

    public final Activity getActivity() {
        return activityRef != null ? activityRef.get() : null;
    }

    public static void finishActivity(Class clazz) {
        Activity activity = findActivity(clazz);
        if (activity != null) {
            synchronized (activities) {
                // Checked again under the lock because findActivity had already released it, so
                // another thread may have removed the activity in between; this way remove and
                // finish run at most once for it.
                if (activities.contains(activity)) {
                    activities.remove(activity);
                    activity.finish();
                }
            }
        }
        findActivity(clazz);
    }

    public static void finishAll() {
        synchronized (activities) {
            // Null entries are skipped; after every entry is finished, clear empties the list
            // under the same lock.
            for (int i = 0, size = activities.size(); i < size; i++) {
                if (activities.get(i) != null) {
                    activities.get(i).finish();
                }
            }
            activities.clear();
        }
    }

    public static void finishAllExceptMain() {
        List<Activity> activityList;
        synchronized (activities) {
            // The copy is taken under the lock so that the finish calls below run without holding
            // it.
            activityList = new ArrayList<Activity>(activities);
        }
        for (Activity activity : activityList) {
            if (activity != null && !activity.getClass().getSimpleName().equals("MainActivity")) {
                activity.finish();
            }
        }
        findActivity(MainActivity.class);
    }

    public static Activity findActivity(Class clazz) {
        Activity queryActivity = null;
        synchronized (activities) {
            for (int i = 0; i < activities.size(); i++) {
                // Every entry is compared and a later match overwrites an earlier one, so the
                // entry at the highest index wins; unlike finishAll, this loop expects no null
                // entries.
                if (activities.get(i).getClass().getSimpleName().equals(clazz.getSimpleName())) {
                    queryActivity = activities.get(i);
                }
            }
        }
        return queryActivity;
    }

}
