/*
 * Click handler whose int type picks what happens to the object held in mTag: type 0 dismisses a
 * dialog, and every other type treats mTag as a UserInfoEditActivity and updates its status
 * selection.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.peltavan.android.full.user.mine.ui.activity.UserInfoEditActivity;

public final class ActionClickListener2 implements View.OnClickListener {
    public final int type;

    public final Object mTag;

    public ActionClickListener2(Object obj, int i) {
        this.type = i;
        this.mTag = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object obj = this.mTag;
        switch (this.type) {
            // Type 0 expects mTag to be a Dialog.
            case 0:
                ((Dialog) obj).dismiss();
                return;
            default:
                // Reached for every nonzero type, so mTag must then be a UserInfoEditActivity or
                // this cast throws ClassCastException at click time.
                UserInfoEditActivity userInfoEditActivity = (UserInfoEditActivity) obj;
                userInfoEditActivity.updateStatusSelection(1, true);
                return;
        }
    }
}
