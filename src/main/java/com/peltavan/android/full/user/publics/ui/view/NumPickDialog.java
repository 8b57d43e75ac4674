/*
 * Builds a plain Dialog in code: a NumPickView above a right-aligned row with cancel and OK.
 * NumPickSelectListener writes each wheel change into selectedNum, and OK passes that value on.
 * The two listeners are optional public fields and are read only at click time.
 */
package com.peltavan.android.full.user.publics.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;

import com.peltavan.android.full.user.R;

/**
 * A dialog to pick a whole number (a video's place in the list): the wheel, then cancel and OK;
 * OK hands the picked number to confirmListener.
 */
public class NumPickDialog {
    public Dialog dialog;
    public NumPickView numPickView;
    public int selectedNum;
    public OnConfirmListener confirmListener;
    public OnCancelListener cancelListener;

    public NumPickDialog(Context context) {
        dialog = new Dialog(context);
        numPickView = new NumPickView(context);
        // Set here, so every wheel change lands in selectedNum, including the clamp that setRange
        // triggers.
        numPickView.listener = new NumPickSelectListener(this);
        Button cancel = new Button(context);
        cancel.setText(R.string.cancel);
        cancel.setOnClickListener(v -> {
            // Dismissed first, so the callback runs with the dialog already closed.
            dialog.dismiss();
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
        });
        Button ok = new Button(context);
        ok.setText(R.string.ok);
        ok.setOnClickListener(v -> {
            dialog.dismiss();
            if (confirmListener != null) {
                // selectedNum stays 0 until the wheel or setRange reports a number.
                confirmListener.onConfirm(selectedNum);
            }
        });
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        buttons.addView(cancel);
        buttons.addView(ok);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(numPickView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        root.addView(buttons);
        dialog.setContentView(root);
    }

    /** The numbers the wheel offers, min to max. */
    public void setRange(int min, int max) {
        numPickView.minNum = min;
        numPickView.maxNum = max;
        // Re-applies the current number so it is clamped to the new range and reported. For
        // example, range 5 to 20 with currentNum 0 moves the wheel to 5 and sets selectedNum to 5.
        numPickView.setCurrentNum(numPickView.currentNum);
    }

    public interface OnConfirmListener {
        void onConfirm(int num);
    }

    public interface OnCancelListener {
        void onCancel();
    }
}
