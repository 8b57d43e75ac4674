/*
 * Sets or clears a view's tooltip text. API 26 and later use the platform call, while older
 * releases go through TooltipCompatHandler and the view's long-click and hover listeners.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;

public final class TooltipCompat {

    public static final class Api26Impl {
        public static void setTooltipText(View view, CharSequence charSequence) {
            view.setTooltipText(charSequence);
        }
    }

    public static void setTooltip(View view, CharSequence charSequence) {
        if (Build.VERSION.SDK_INT >= 26) {
            Api26Impl.setTooltipText(view, charSequence);
            return;
        }
        TooltipCompatHandler handler = TooltipCompatHandler.k;
        // If the handler in k refers to this view through a, b(null) is called before any new text
        // is applied.
        if (handler != null && handler.a == view) {
            TooltipCompatHandler.b(null);
        }
        if (TextUtils.isEmpty(charSequence)) {
            TooltipCompatHandler activeHandler = TooltipCompatHandler.l;
            if (activeHandler != null && activeHandler.a == view) {
                activeHandler.a();
            }
            view.setOnLongClickListener(null);
            view.setLongClickable(false);
            view.setOnHoverListener(null);
            return;
        }
        // The new handler is not stored here, so any effect it has comes from its constructor.
        new TooltipCompatHandler(view, charSequence);
    }
}
