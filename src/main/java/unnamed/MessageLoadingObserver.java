package unnamed;

import androidx.lifecycle.Observer;

import com.peltavan.android.full.user.main.ui.activity.MainActivity;
import com.peltavan.android.full.user.publics.base.BaseActivity;
import com.peltavan.android.full.user.wb.ui.activity.WbPublishActivity;

/**
 * An observer that forwards each value to an activity chosen by type: 0 shows a message code, any
 * other type shows a loading text.
 */
public final class MessageLoadingObserver implements Observer<Object> {
    public final int type;
    /**
     * Must be a MainActivity for type 0 and a WbPublishActivity otherwise, or onChanged throws
     * ClassCastException; a null Integer for type 0 fails on unboxing.
     */
    public final BaseActivity activity;

    public MessageLoadingObserver(BaseActivity baseActivity, int type) {
        this.type = type;
        this.activity = baseActivity;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.type) {
            case 0:
                MainActivity mainActivity = (MainActivity) activity;
                Integer code = (Integer) value;
                mainActivity.showMsg(code.intValue());
                return;
            default:
                WbPublishActivity self = (WbPublishActivity) activity;
                String message = (String) value;
                self.showLoading(message);
                return;
        }
    }
}
