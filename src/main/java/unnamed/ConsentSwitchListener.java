/*
 * Handles the toggling of a switch on a detail screen. Turning it on is allowed only when the host
 * fragment's recorded report reason has type 1 or 5; otherwise the switch is set back to off and a
 * message is shown. In every other case the input field and its hint are enabled and shown, or
 * disabled and hidden, together.
 */
package unnamed;

import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

public final class ConsentSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final ListenerDetailFragment host;
    public final EditText inputView;
    public final TextView hintView;

    public ConsentSwitchListener(ListenerDetailFragment host, EditText inputView, TextView hintView) {
        this.host = host;
        this.inputView = inputView;
        this.hintView = hintView;
    }
    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        button.getClass();
        if (isChecked) {
            ListenerDetailFragment fragment = host;
            // A missing smsRecorder or a missing reason counts as unsupported, so the switch
            // cannot stay on.
            ReportReason matchContD = fragment.smsRecorder != null ? fragment.smsRecorder.reason : null;

            // Only report types 1 and 5 may be reported along with this one
            boolean supportsMutualNudge = matchContD != null && (matchContD.getType() == 1 || matchContD.getType() == 5);
            if (!supportsMutualNudge) {
                button.setChecked(false);
                fragment.showMsg("仅「性骚扰」「欺诈」支持顺带举报");
                // The early return leaves inputView and hintView exactly as they were.
                return;
            }
        }
        inputView.setEnabled(isChecked);
        // 0 and 8 are View.VISIBLE and View.GONE.
        int visibility = isChecked ? 0 : 8;
        inputView.setVisibility(visibility);
        hintView.setVisibility(visibility);
        if (isChecked) {
            inputView.requestFocus();
        }
    }
}
