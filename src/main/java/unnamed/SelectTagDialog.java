/*
 * A full-width dialog anchored to the bottom of the screen, with two tag buttons and a cancel
 * button. Choosing a tag writes type 0 or 1 into the linked activity and shows the matching label
 * in its tag view, then closes the dialog. Cancel only closes it.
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
import com.peltavan.android.full.user.mine.ui.activity.OwnExpertCreateProductActivity;

public final class SelectTagDialog extends Dialog implements View.OnClickListener {

    /**
     * The caller sets this before any click; while it is null, a tag click only dismisses the
     * dialog.
     */
    public OwnExpertCreateProductActivity activity;

    public SelectTagDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public final void onClick(View v) {
        int vId = v.getId();
        // Each tag button sets the numeric type and the visible label together, so the two stay in
        // step.
        if (vId == R.id.btn_tag_0) {
            if (activity != null) {
                activity.type = 0;
                activity.tagView.setRightText(activity.getString(R.string.mine_expert_product_tag_0));
            }
            dismiss();
        } else if (vId == R.id.btn_tag_1) {
            if (activity != null) {
                activity.type = 1;
                activity.tagView.setRightText(activity.getString(R.string.mine_expert_product_tag_1));
            }
            dismiss();
        } else if (vId == R.id.btn_cancel_tag) {
            dismiss();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because window features cannot be requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.select_tag_dialog);
        findViewById(R.id.btn_tag_0).setOnClickListener(this);
        findViewById(R.id.btn_tag_1).setOnClickListener(this);
        findViewById(R.id.btn_cancel_tag).setOnClickListener(this);
        Window win = getWindow();
        if (win != null) {
            // Clearing the decor padding and making the background transparent lets the layout
            // fill the window edge to edge.
            WindowHelper.setDecorViewPadding(win, 0, 0, 0, 0).setBackgroundResource(R.color.transparent);
            win.setGravity(Gravity.BOTTOM);
            // The changed width and height take effect only once the attributes are set back on
            // the window.
            WindowManager.LayoutParams layoutParams = win.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            win.setAttributes(layoutParams);
        }
        // Tapping outside or pressing back closes the dialog without changing the activity.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

}
