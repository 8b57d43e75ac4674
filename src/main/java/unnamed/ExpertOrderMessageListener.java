/*
 * Observes integer message codes and passes each one to the expert order list activity's showMsg.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.peltavan.android.full.user.mine.ui.activity.OwnExpertOrderListActivity;

public final class ExpertOrderMessageListener implements Observer<Object> {
    public final OwnExpertOrderListActivity activity;

    public ExpertOrderMessageListener(OwnExpertOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        Integer integer = (Integer) o;
        // A null emission is ignored. A value that is not an Integer would throw
        // ClassCastException at the cast above.
        if (integer != null) {
            int intValue = integer;
            activity.showMsg(intValue);
        }
    }
}
