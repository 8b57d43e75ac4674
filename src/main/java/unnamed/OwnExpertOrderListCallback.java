/*
 * Observer that shows a non-null message on the order list activity after clearing its savedText;
 * null values are ignored.
 */
package unnamed;

import androidx.lifecycle.Observer;


import com.peltavan.android.full.user.mine.ui.activity.OwnExpertOrderListActivity;

public final class OwnExpertOrderListCallback implements Observer<Object> {
    public final OwnExpertOrderListActivity activity;

    public OwnExpertOrderListCallback(OwnExpertOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object input) {
        // The observed value must be a String or null, or the cast throws.
        String message = (String) input;
        if (message != null) {
            OwnExpertOrderListActivity activity2 = this.activity;
            activity2.savedText = null;
            activity2.showMsg(message);
        }
    }
}
