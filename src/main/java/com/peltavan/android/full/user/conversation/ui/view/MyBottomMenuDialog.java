/*
 * A bottom menu dialog with three buttons (step, combine, cancel) that dims the screen behind it
 * and forwards each click to a single OnBtClickListener. Button labels come from the
 * rc_dialog_bottom layout unless the matching text field is non-empty when onCreate runs. The
 * dialog does not dismiss itself; the listener decides what happens.
 */
package com.peltavan.android.full.user.conversation.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.peltavan.android.full.user.R;

/**
 * 自定义的底部菜单选择对话框
 */
public class MyBottomMenuDialog extends Dialog
        implements View.OnClickListener
{

    //以下是显示的文本
    private String stepText;
    private String combineText;
    private String cancelText;
    private OnBtClickListener listener;

    /**
     * Package-private, so it can only be created from this package; the dialogFullscreen style
     * sets the window theme.
     */
    MyBottomMenuDialog(Context context)
    {
        super(context, R.style.dialogFullscreen);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rc_dialog_bottom);
        Window window = getWindow();
        if (window != null)
        {
            WindowManager.LayoutParams lp = window.getAttributes();
            // Assigning flags replaces every existing window flag with FLAG_DIM_BEHIND alone;
            // dimAmount 0.5 darkens the content behind the dialog by half.
            lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            lp.dimAmount = 0.5f;
            window.setAttributes(lp);
            // A transparent window background lets the layout's own button shapes show without a
            // default dialog frame.
            window.setBackgroundDrawableResource(R.color.transparent);
        }

        Button btStep = (Button) findViewById(R.id.bt_by_step);
        Button btCombine = (Button) findViewById(R.id.bt_combine);
        Button btCancel = (Button) findViewById(R.id.bt_cancel);
        // A null or empty text leaves the layout's default label on that button.
        if (!TextUtils.isEmpty(stepText))
        {
            btStep.setText(stepText);
        }
        if (!TextUtils.isEmpty(combineText))
        {
            btCombine.setText(combineText);
        }
        if (!TextUtils.isEmpty(cancelText))
        {
            btCancel.setText(cancelText);
        }
        btCancel.setOnClickListener(this);
        btStep.setOnClickListener(this);
        btCombine.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {

        // Dispatches by view id; each case checks for a listener, so clicks made before
        // setBtClickListener do nothing.
        switch (v.getId())
        {
            case R.id.bt_by_step:
                if (listener != null)
                {
                    listener.onStepClick(v);
                }
                break;
            case R.id.bt_combine:
                if (listener != null)
                {
                    listener.onCombineClick(v);
                }
                break;
            case R.id.bt_cancel:
                if (listener != null)
                {
                    listener.onCancelClick(v);
                }
                break;
        }
    }

    /**
     * Callbacks for the three buttons; each receives the clicked Button view.
     */
    public interface OnBtClickListener
    {
        void onStepClick(View view);

        void onCombineClick(View view);

        void onCancelClick(View view);
    }

    /**
     * Replaces any earlier listener; passing null turns all three buttons into no-ops.
     */
    public void setBtClickListener(OnBtClickListener listener)
    {
        this.listener = listener;
    }
}
