/*
 * Maps a LayoutDirection onto the View returned by requireLayoutNode. Ordinal 0 sets direction 0
 * and ordinal 1 sets 1, which are View.LAYOUT_DIRECTION_LTR and LAYOUT_DIRECTION_RTL.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import android.view.View;

import androidx.compose.ui.node.LayoutNode;

public final class SetLayoutDirectionAction extends LambdaBase implements Function2 {
    public static final SetLayoutDirectionAction INSTANCE = new SetLayoutDirectionAction(2);

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LayoutNode channel = (LayoutNode) obj;
        LayoutDirection id = (LayoutDirection) obj2;
        View tv = ContentRenderer.requireLayoutNode(channel);
        int iOrdinal = id.ordinal();
        int i2 = 1;
        if (iOrdinal == 0) {
            i2 = 0;
        } else if (iOrdinal != 1) {
            // Any further ordinal calls PreferenceUtils.throwUnsupported and skips
            // setLayoutDirection.
            PreferenceUtils.throwUnsupported();
            return null;
        }
        tv.setLayoutDirection(i2);
        return Unit.INSTANCE;
    }

    public SetLayoutDirectionAction(int i) {
        super(i);
    }
}
