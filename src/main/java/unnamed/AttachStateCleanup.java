/*
 * Reference-counted release of a view's attach-state wiring, shared through an AttachState holder.
 */
package unnamed;

import android.view.View;

import java.util.WeakHashMap;

public final class AttachStateCleanup implements FlagCallback {
    public final View view;
    public final AttachState holder;

    public AttachStateCleanup(AttachState holder, View view) {
        this.holder = holder;
        this.view = view;
    }

    @Override
    public void release() {
        AttachState listenerHolder = holder;
        // Each release decrements the shared count, and only the call that brings it to exactly 0
        // (for example from 1 to 0) clears the view's delegate and tag state and removes the
        // attach listener.
        int i = listenerHolder.attachCount - 1;
        listenerHolder.attachCount = i;
        if (i == 0) {
            View view = this.view;
            WeakHashMap<View, ViewPropertyValue> weakHashMap = ViewCompat.viewTags;
            ViewCompat.impl.setDelegate(view, null);
            ViewCompat.setTagState(view, null);
            view.removeOnAttachStateChangeListener(listenerHolder.listener);
        }
    }
}
