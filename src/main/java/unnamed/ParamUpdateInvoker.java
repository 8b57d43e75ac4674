/*
 * Re-invokes ShareDialog.ShareIconButton with the arguments captured at construction each time it
 * is called with a Composer, ignoring the second argument.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ParamUpdateInvoker implements Function2 {
    public final int flags;
    public final int index;
    public final Modifier keyHolder;
    public final ShareDialog owner;
    public final String tag;
    public final Function0 valueProvider;

    public ParamUpdateInvoker(ShareDialog shareDialog, int index, String tag, Function0 valueProvider, Modifier keyHolder, int flags) {
        this.owner = shareDialog;
        this.index = index;
        this.tag = tag;
        this.valueProvider = valueProvider;
        this.keyHolder = keyHolder;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The arguments go in a different order from the constructor's. flags | 1 sets the lowest
        // bit before updateChangedFlags adjusts the mask, so flags 6 becomes
        // updateChangedFlags(7).
        this.owner.ShareIconButton(this.index, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), composer, this.valueProvider, this.keyHolder, this.tag);
        return Unit.INSTANCE;
    }
}
