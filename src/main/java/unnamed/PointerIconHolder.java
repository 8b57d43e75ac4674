/*
 * Wraps one PointerIcon; getSystemIcon fetches the system hand pointer, PointerIcon.TYPE_HAND, for
 * the given context.
 */
package unnamed;

import android.content.Context;
import android.view.PointerIcon;

public final class PointerIconHolder {
    public final PointerIcon icon;

    public PointerIconHolder(PointerIcon icon) {
        this.icon = icon;
    }

    public static final class SystemPointerIcons {
        public static PointerIcon getSystemIcon(Context context) {
            return PointerIcon.getSystemIcon(context, PointerIcon.TYPE_HAND);
        }
    }
}
