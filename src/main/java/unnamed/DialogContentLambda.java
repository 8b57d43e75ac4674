package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The compose content of ComposeContentDialog (kind 0): the dialog's own content, drawn unless the
 * composer may skip it.
 */
public final class DialogContentLambda implements Function2<Composer, Integer, Unit> {
    public final ComposeContentDialog dialog;
    public final int kind;

    public DialogContentLambda(ComposeContentDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        if ((changed & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else if (kind == 0) {
            dialog.content.invoke(composer, 0);
        }
        return Unit.INSTANCE;
    }
}
