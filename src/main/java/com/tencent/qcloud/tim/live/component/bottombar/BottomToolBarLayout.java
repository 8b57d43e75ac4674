/*
 * Bottom bar of the live room. Tapping the input hint opens a text-input dialog, and the right
 * side holds buttons supplied by the page. The dialog is created on the first tap and reused
 * afterwards. The send listener is kept in a field, so it reaches the dialog whether it is set
 * before or after the dialog exists.
 */
package com.tencent.qcloud.tim.live.component.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.peltavan.android.full.user.R;
import com.tencent.qcloud.tim.live.component.input.InputTextMsgDialog;

import java.util.List;

/**
 * 直播间底栏：左侧“说点什么”打开输入框，右侧放页面给的按钮。
 */
public class BottomToolBarLayout extends LinearLayout {
    private final LinearLayout mLayoutRightButtons;
    private InputTextMsgDialog.OnTextSendDelegate mTextSendDelegate;
    private InputTextMsgDialog mInputDialog;

    public BottomToolBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.live_layout_bottom_toolbar, this, true);
        mLayoutRightButtons = findViewById(R.id.ll_right_buttons);
        findViewById(R.id.tv_input_message).setOnClickListener(v -> showInputDialog());
    }

    public void setOnTextSendListener(InputTextMsgDialog.OnTextSendDelegate delegate) {
        mTextSendDelegate = delegate;
        // If the dialog already exists it gets the new listener now; otherwise showInputDialog
        // hands it over when it creates the dialog.
        if (mInputDialog != null) {
            mInputDialog.setOnTextSendListener(delegate);
        }
    }

    public void showInputDialog() {
        if (mInputDialog == null) {
            mInputDialog = new InputTextMsgDialog(getContext());
            mInputDialog.setOnTextSendListener(mTextSendDelegate);
        }
        mInputDialog.show();
    }

    public void setRightButtonsLayout(List<ImageView> buttons) {
        // Clearing first makes each call replace the buttons rather than append to them.
        mLayoutRightButtons.removeAllViews();
        // Buttons are 40 dp square with a quarter of that as left margin; at density 2.0 that is
        // 80 px buttons with 20 px gaps.
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        for (ImageView button : buttons) {
            LayoutParams lp = new LayoutParams(size, size);
            lp.leftMargin = size / 4;
            mLayoutRightButtons.addView(button, lp);
        }
    }
}
