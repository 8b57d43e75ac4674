/*
 * Fragment diagnostics helpers. warnReusedFragmentId null-checks its arguments and wraps a reuse
 * message in a FragmentReuseException. It hands that record to logIfDebug, then walks the
 * fragment's parent chain with resolveState. resolveState returns the shared EmptyState singleton
 * however the chain looks.
 */
package unnamed;

import android.util.Log;

import androidx.fragment.app.Fragment;

import java.util.LinkedHashMap;

public final class FragmentHelper {
    public static final EmptyState EMPTY = EmptyState.INSTANCE;

    /** Walks up the parent fragments and returns the shared empty state. */
    public static EmptyState resolveState(Fragment fragment) {
        // The loop ends when getParentFragment returns null; the returned state does not depend on
        // the chain.
        for (; fragment != null; fragment = fragment.getParentFragment()) {
            if (fragment.isAdded()) {
                fragment.getParentFragmentManager();
            }
        }
        return EMPTY;
    }

    public static void logIfDebug(final FragmentLogRecord message) {
        if (androidx.fragment.app.m.H(Log.DEBUG)) {
            message.fragment.getClass();
        }
    }

    public static final void warnReusedFragmentId(final Fragment fragment, final String previousId) {
        // getClass on each parameter throws NullPointerException for a null argument, so both must
        // be non-null.
        fragment.getClass();
        previousId.getClass();
        logIfDebug(new FragmentReuseException(fragment, "Attempting to reuse fragment " + fragment + " with previous ID " + previousId));
        resolveState(fragment);
    }

    public static final class EmptyState {
        public static final EmptyState INSTANCE;
        static {
            // Built once during class initialization and shared through INSTANCE and
            // FragmentHelper.EMPTY.
            final EmptyState f = new EmptyState();
            new LinkedHashMap<>();
            INSTANCE = f;
        }
    }
}
