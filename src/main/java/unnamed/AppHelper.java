/*
 * Groups static Android helpers around shared static state. It can finish tracked activities by
 * exact class, find a saved-state owner by walking a view's parents, and fetch a required nested
 * Bundle. It also keeps a lazily created shared instance whose get() builds a memory cache sized
 * from the JVM heap limit. The activity stack and the instance are plain static fields with no
 * synchronization, so callers on several threads share them unguarded.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;

import com.peltavan.android.full.user.R;

import java.util.Iterator;
import java.util.Stack;

public class AppHelper implements InstanceSupplier {
    /**
     * Raw stack of activities; it may be null, and finishActivitiesOfClass then does nothing.
     */
    public static Stack activityStack;
    public static AppHelper instance;
    public static final ValueStorage EMPTY_STORAGE = new ValueStorage(0, new long[0], new Object[0]);

    /**
     * Matches on the exact runtime class, so subclasses of the given class are left alone. Null
     * entries are skipped and stay in the stack. Removal goes through the iterator so the walk
     * does not hit a ConcurrentModificationException.
     */
    public static void finishActivitiesOfClass(Class<?> obj) {
        Stack<Activity> stack = activityStack;
        if (stack != null) {
            Iterator<Activity> it = stack.iterator();
            while (it.hasNext()) {
                Activity next = it.next();
                if (next != null && next.getClass().equals(obj)) {
                    next.finish();
                    it.remove();
                }
            }
        }
    }

    /**
     * Returns the first owner stored under the saved-state tag on the view or any ancestor. A tag
     * holding some other type is ignored and the walk continues upward. The walk ends with null
     * once a parent is not a View, as at the top of a window.
     */
    public static final SavedStateRegistryOwner findSavedStateRegistryOwner(View view) {
        while (view != null) {
            Object tag = view.getTag(R.id.view_tree_saved_state_registry_owner);
            SavedStateRegistryOwner savedStateRegistryOwner = tag instanceof SavedStateRegistryOwner ? (SavedStateRegistryOwner) tag : null;
            if (savedStateRegistryOwner != null) {
                return savedStateRegistryOwner;
            }
            ViewParent parent = ViewParentUtils.getParent(view);
            if (parent instanceof View) {
                view = (View) parent;
            } else {
                view = null;
            }
        }
        return null;
    }

    /**
     * Lazy creation with no locking: two threads calling at once could each build and store their
     * own instance.
     */
    public static AppHelper getInstance() {
        if (instance == null) {
            instance = new AppHelper();
        }
        return instance;
    }

    /**
     * Bundle.getBundle yields null both when the key is absent and when it holds another type.
     * Either case passes a message naming the key to ThrowHelpers.throwIllegalArgument. The
     * trailing null is reached only if that call returns.
     */
    public static final Bundle getRequiredBundle(Bundle bundle, String str) {
        Bundle bundle2 = bundle.getBundle(str);
        if (bundle2 != null) {
            return bundle2;
        }
        ThrowHelpers.throwIllegalArgument(MessageFormatter3.format("No valid saved state was found for the key '", str, "'. It may be missing, null, or not of the expected type. This can occur if the value was saved with a different type or if the saved state was modified unexpectedly."));
        return null;
    }

    /**
     * The heap limit is clamped to int range before the thresholds are tested: below 16 MiB gives
     * a 1 MiB cache, below 32 MiB gives 2 MiB, and anything larger gives 4 MiB. Example: a 256 MiB
     * heap takes the last branch, so cacheSize is 4194304 and the last constructor argument is
     * 524288.
     */
    @Override
    public Object get() {
        // The cache size grows with the available heap.
        int maxMemory = (int) Math.min(Runtime.getRuntime().maxMemory(), 2147483647L);
        int cacheSize;
        if (maxMemory < 16777216) {
            cacheSize = 1048576;
        } else if (maxMemory < 33554432) {
            cacheSize = 2097152;
        } else {
            cacheSize = 4194304;
        }
        return new MemoryCache(cacheSize, Integer.MAX_VALUE, cacheSize, cacheSize / 8);
    }
}
