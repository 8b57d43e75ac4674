/*
 * Shows a permission tip dialog with one confirm button that the back key and outside touches
 * cannot dismiss. onCreate sets the layout, and initViews then applies the icon font and the click
 * handler. Last, the window is sized to 80% of the screen width on a transparent background. A
 * confirm tap calls the caller's listener first, if there is one, and then dismisses the dialog.
 */
package com.peltavan.android.full.user.main.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.util.ViewUtils;

/**
 * 请求权限提示 对话框
 */

public class RequestPermissionTipDialog extends Dialog implements View.OnClickListener {
	private Context context;

	/**
	 * May be null; onClick checks it before use.
	 */
	private OnOneBtClickListener listener;

	public RequestPermissionTipDialog(Context context, OnOneBtClickListener listener) {
		super(context);
		this.context = context;
		this.listener = listener;
	}

	/**
	 * initial views
	 */
	private void initViews() {
		Typeface iconFont = Typeface.createFromAsset(context.getAssets(), App.getInstance().getString(R.string.icon_font_path));
        ((TextView) findViewById(R.id.tv_1)).setTypeface(iconFont);
        ((TextView) findViewById(R.id.tv_2)).setTypeface(iconFont);

		findViewById(R.id.btn_sure).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btn_sure) {
			if (null != listener) {
				listener.onBtOkClick(v);
			}

			dismiss();
		}
	}

    /******************************** override method ********************************/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.request_permission_dialog);
        // Needs the content view in place, since findViewById searches it.
        initViews();

        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Example: a 1080-pixel-wide screen gives 1080 × 0.8 = 864; the int cast drops any
        // fraction.
        layoutParams.width = (int)(ViewUtils.getScreenWidth(getContext()) * 0.8);
        window.setAttributes(layoutParams);
        window.setBackgroundDrawableResource(R.color.transparent);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

	/******************************** interface method ********************************/

	public interface OnOneBtClickListener {
		void onBtOkClick(View v);
	}
}
