// Stand-in for RongCloud's kit (io.rong.imkit.utilities): a prompt with OK and Cancel buttons.
package io.rong.imkit.utilities;

import android.app.AlertDialog;
import android.content.Context;

public class PromptPopupDialog {
    public interface OnPromptButtonClickedListener {
        void onPositiveButtonClicked();
    }

    private final AlertDialog.Builder builder;

    private PromptPopupDialog(Context context, String title, String message) {
        builder = new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setNegativeButton(android.R.string.cancel, null);
    }

    public static PromptPopupDialog newInstance(Context context, String title, String message) {
        return new PromptPopupDialog(context, title, message);
    }

    public PromptPopupDialog setPromptButtonClickedListener(final OnPromptButtonClickedListener listener) {
        builder.setPositiveButton(android.R.string.ok, (d, w) -> listener.onPositiveButtonClicked());
        return this;
    }

    public void show() {
        builder.show();
    }
}
