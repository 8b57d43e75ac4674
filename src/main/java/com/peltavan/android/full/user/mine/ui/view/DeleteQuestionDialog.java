/*
 * Shows a bottom sheet with up to three delete options and a cancel button. Picking an option
 * passes a fixed pair of codes to the registered OnBtClickListener and closes the sheet. Views are
 * bound in onCreate, so showDeleteOptions works only once the dialog has been created, for example
 * after show(). Cancel, a touch outside or the back key close the sheet without any callback.
 */
package com.peltavan.android.full.user.mine.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.peltavan.android.full.user.R;

/**
 * description:
 * 删除问题弹出框
 */
public class DeleteQuestionDialog extends Dialog implements View.OnClickListener {

    /**
     * Bound in initViews; null until onCreate has run.
     */
    private TextView deleteButton1;
    private TextView deleteButton2;
    private View line1;


    public DeleteQuestionDialog(@NonNull Context context) {
        super(context, R.style.ActionSheetDialogStyle);
    }


    /**
     * Every option and the cancel button send their clicks to onClick, which tells them apart by
     * view id.
     */
    private void initViews() {
        line1 = findViewById(R.id.v_line_1);
        deleteButton1 = findViewById(R.id.btn_delete_1);
        deleteButton2 = findViewById(R.id.btn_delete_2);
        deleteButton1.setOnClickListener(this);
        deleteButton2.setOnClickListener(this);
        findViewById(R.id.btn_delete_3).setOnClickListener(this);
        findViewById(R.id.btn_cancel_question_delete).setOnClickListener(this);
    }

    private OnBtClickListener listener;

    public void setOnBtClickListener(OnBtClickListener listener) {
        this.listener = listener;

    }

    /**
     * 显示第一个删除选项及其分割线
     */
    public void showDeleteOptions(boolean isMine) {

        line1.setVisibility(View.VISIBLE);
        deleteButton1.setVisibility(View.VISIBLE);
        deleteButton2.setBackgroundResource(R.drawable.rc_item_list_selector);
    }

    @Override
    public void onClick(View v) {
        // Each option calls the listener before dismiss(), so the callback runs while the dialog
        // is still showing; with no listener an option only closes the sheet.
        switch (v.getId()) {
            case R.id.btn_cancel_question_delete:
                dismiss();
                break;
            case R.id.btn_delete_1:
                if (listener != null) {
                    // The first option reports (0, 0); the other two report -1 as fromPanel and
                    // their position, 1 or 2, as select.
                    listener.onOptionSelected(0, 0);
                }
                dismiss();
                break;
            case R.id.btn_delete_2:
                if (listener != null) {
                    listener.onOptionSelected(-1, 1);
                }
                dismiss();
                break;
            case R.id.btn_delete_3:
                if (listener != null) {
                    listener.onOptionSelected(-1, 2);
                }
                dismiss();
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.question_delete_dialog);
        initViews();
        Window dialogWindow = getWindow();
        // Padding is removed and the background made transparent so the layout itself draws the
        // sheet, pinned to the bottom at full width and content height.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.getDecorView().setBackgroundResource(R.color.transparent);
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        dialogWindow.setAttributes(lp);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    public interface OnBtClickListener {
        void onOptionSelected(int fromPanel, int select);
    }


}
