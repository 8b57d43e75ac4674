/*
 * Builds a GestureEvent for a view from time, position, consumption state, settings and density;
 * canHandle reports whether the implementation applies.
 */
package unnamed;

import android.view.View;

public interface GestureEventFactory {
    boolean canHandle();

    GestureEvent createPointerEvent(View view, boolean enabled, long eventTime, float x, float y, boolean consumed, GestureSettings settings, float density);
}
