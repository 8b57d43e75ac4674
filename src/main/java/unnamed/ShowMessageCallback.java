package unnamed;

import kotlin.Unit;

import com.peltavan.android.full.user.mine.ui.activity.OwnExpertFensListActivity;

/**
 * Shows a message on the activity for each non-null string and ignores null.
 */
public final class ShowMessageCallback implements oc3 {
    public final OwnExpertFensListActivity activity;

    public ShowMessageCallback(OwnExpertFensListActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object invoke(Object object) {
        String string = (String)object;
        int n = OwnExpertFensListActivity.NO_PAGE;
        if (string != null) {
            this.activity.showMsg(string);
        }
        return Unit.INSTANCE;
    }
}
