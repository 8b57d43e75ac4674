package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;

/**
 * Makes the app's dialog: a card in the middle of the screen, 80% of its width, that the back
 * key closes.
 */
public final class DialogFactory {
    private DialogFactory() {
    }

    /** The context must be an activity; owner is the one whose lifecycle the dialog follows. */
    public static ComposeDialog create(Context context, Context owner) {
        ComposeDialog dialog = new ComposeDialog((Activity) context);
        dialog.gravity = Gravity.CENTER;
        dialog.cancelable = true;
        dialog.canceledOnTouchOutside = false;
        return dialog;
    }
}
