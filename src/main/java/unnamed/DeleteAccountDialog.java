/*
 * Builds the dialog's view in code, without a layout file: a vertical column with the warning text
 * above a row holding the cancel and ok text buttons, spaced with one shared padding.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltavan.android.full.user.R;

/**
 * Asks before the account is deleted: "ok" hands on to the listener, "cancel" only closes.
 */
public final class DeleteAccountDialog extends Dialog {
    public final View.OnClickListener listener;

    public DeleteAccountDialog(Context context, View.OnClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        // 16dp is converted to pixels once for this screen's density and reused for the root and
        // both buttons.
        int padding = DensityUtil.dp2px(context, 16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        TextView message = new TextView(context);
        message.setText(R.string.delete_account_tip);
        root.addView(message);
        LinearLayout buttons = new LinearLayout(context);
        // Gravity.END pushes the two buttons to the trailing side of their row.
        buttons.setGravity(Gravity.END);
        TextView cancel = new TextView(context);
        cancel.setText(R.string.cancel);
        cancel.setPadding(padding, padding, padding, 0);
        cancel.setOnClickListener(v -> dismiss());
        TextView ok = new TextView(context);
        // The View handed to the listener carries this id.
        ok.setId(R.id.bt_delete_account);
        ok.setText(R.string.ok);
        ok.setTextColor(context.getColor(R.color.red));
        // No trailing or bottom padding, so the ok button lines up with the root's own padding
        // edge.
        ok.setPadding(padding, padding, 0, 0);
        ok.setOnClickListener(v -> {
            // The dialog is dismissed before the listener is called, so the listener runs with the
            // dialog already closed.
            dismiss();
            listener.onClick(v);
        });
        buttons.addView(cancel);
        buttons.addView(ok);
        root.addView(buttons);
        setContentView(root);
    }
}
