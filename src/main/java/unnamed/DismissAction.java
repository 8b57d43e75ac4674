/*
 * Zero-argument callback that dismisses the ShareDialog it was built with and returns Kotlin's
 * Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DismissAction implements Function0 {
    public final ShareDialog dialog;

    public DismissAction(ShareDialog shareDialog) {
        this.dialog = shareDialog;
    }

    @Override
    public final Object invoke() {
        this.dialog.dismiss();
        return Unit.INSTANCE;
    }
}
