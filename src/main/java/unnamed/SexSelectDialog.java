/*
 * Bottom-anchored dialog for picking a sex value. Its two option buttons pass 0 or 1 to the
 * attached activity's saveSex and then dismiss, while the cancel button only dismisses. Tapping
 * outside or pressing back also closes it.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.mine.ui.activity.UserInfoEditActivity;

public final class SexSelectDialog extends Dialog implements View.OnClickListener {
    /**
     * The constructor does not set this field, and while it is null a choice just dismisses
     * without saving.
     */
    public UserInfoEditActivity activity;

    public SexSelectDialog(Context context, int i) {
        super(context, i);
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_sex_0) {
            UserInfoEditActivity userInfoEditActivity = this.activity;
            if (userInfoEditActivity != null) {
                userInfoEditActivity.saveSex(0);
            }
            dismiss();
            return;
        }
        if (id == R.id.btn_sex_1) {
            UserInfoEditActivity userInfoEditActivity2 = this.activity;
            if (userInfoEditActivity2 != null) {
                userInfoEditActivity2.saveSex(1);
            }
            dismiss();
            return;
        }
        if (id == R.id.btn_cancel_sex) {
            dismiss();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Feature 1 is Window.FEATURE_NO_TITLE, and the platform requires features to be requested
        // before setContentView.
        requestWindowFeature(1);
        setContentView(R.layout.select_sex_dialog);
        findViewById(R.id.btn_sex_0).setOnClickListener(this);
        findViewById(R.id.btn_sex_1).setOnClickListener(this);
        findViewById(R.id.btn_cancel_sex).setOnClickListener(this);
        Window window = getWindow();
        if (window != null) {
            // Zero decor padding and a transparent background let the layout reach the window's
            // edges.
            WindowHelper.setDecorViewPadding(window, 0, 0, 0, 0).setBackgroundResource(R.color.transparent);
            // The window spans the full width at the bottom.
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);
        }
        // With both flags set, outside taps and the back key dismiss the dialog.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }
}
