/*
 * Static helper that returns the platform system pointer icon for a type. It takes the type first,
 * then the context.
 */
package unnamed;

import android.content.Context;
import android.view.PointerIcon;

public final class SystemPointerIconLoader {

    public static PointerIcon getSystemIcon(int iconType, Context context) {
        return PointerIcon.getSystemIcon(context, iconType);
    }
}
