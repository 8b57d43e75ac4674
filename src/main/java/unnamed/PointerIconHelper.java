/*
 * Applies a pointer icon spec to a view: an unset spec clears the icon, a system spec builds one
 * from its type, and any other spec gets the default. The view is only updated when the new icon
 * differs from its current one.
 */
package unnamed;

import android.content.Context;
import android.view.PointerIcon;
import android.view.View;

public final class PointerIconHelper {

    public static final PointerIconHelper INSTANCE = new PointerIconHelper();

    /**
     * 根据指针图标类型，更新 View 的鼠标指针图标。
     *
     * @param view 要设置指针图标的 View
     * @param node 指针图标类型
     */
    public void updatePointerIcon(View view, PointerIconSpec node) {
        final Context context = view.getContext();

        PointerIcon pointerIcon;
        if (node instanceof UnsetPointerIcon) {
            pointerIcon = null;
        } else if (node instanceof SystemPointerIcon) {
            final SystemPointerIcon selectable = (SystemPointerIcon) node;
            pointerIcon = SystemPointerIcons.create(selectable.type, context);
        } else {
            pointerIcon = DefaultPointerIcons.create(context);
        }

        if (!ObjectUtils.areEqual(view.getPointerIcon(), pointerIcon)) {
            view.setPointerIcon(pointerIcon);
       }
    }
}
