/*
 * Click listener that calls switchMode(false) on its ProctorModeActivity on every click, whichever
 * view was clicked.
 */
package unnamed;

import android.view.View;

import com.peltavan.android.full.user.proctor.ui.ProctorModeActivity;

public final class ProctorModeClickListener implements View.OnClickListener {
    public final ProctorModeActivity activity;

    public ProctorModeClickListener(ProctorModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.switchMode(false);
    }
}
