package unnamed;


import com.peltavan.android.full.user.mine.ui.activity.OwnExpertOrderListActivity;

public final class OwnExpertOrderListCallback implements Consumer {
    public final OwnExpertOrderListActivity activity;

    public OwnExpertOrderListCallback(OwnExpertOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Object input) {
        String message = (String) input;
        if (message != null) {
            OwnExpertOrderListActivity activity2 = this.activity;
            activity2.savedText = null;
            activity2.showMsg(message);
        }
    }
}
