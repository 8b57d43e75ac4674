/*
 * Shows a dialog built from the given message, a fixed title resource and two button labels, with
 * a cancel listener bound to the activity.
 */
package unnamed;

import android.app.Activity;

import com.peltavan.android.full.user.R;

public final class HarassForbidDialog {
    public static void showForbidDialog(Activity activity, String message) {
        // An empty message or a finishing or destroyed activity shows nothing; a null message
        // throws on length().
        if (message.length() != 0 && !activity.isFinishing() && !activity.isDestroyed()) {
            ComposeDialog d = new ComposeDialog(activity);
            String title = activity.getString(R.string.harass_forbid_dialog_title);
            d.contentState.setValue(title);
            d.setTitleText(message);
            d.setCancelText(activity.getString(R.string.harass_btn_known));
            d.setOkText(activity.getString(R.string.harass_btn_contact_cs));
            d.cancelListener = new ConfirmDialogListener(activity);
            d.show();
        }
    }
}
