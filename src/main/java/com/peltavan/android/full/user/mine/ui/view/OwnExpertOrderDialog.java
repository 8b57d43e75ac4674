/*
 * Collects either a refund amount or a service duration for one order in a bottom sheet and passes
 * the checked values to an OnDialogClickListener. showRefundOrder and showServiceOrder store the
 * order, clear the inputs, retitle the sheet and set mode. Mode decides which fields are visible
 * and which branch the OK button runs. Both show methods rely on views bound in onCreate, so they
 * must be called after the dialog has been created. While the amount field has focus, the text
 * watcher keeps its value to at most two decimal places.
 */
package com.peltavan.android.full.user.mine.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.mine.entity.OrderEntity;
import java.math.BigDecimal;
import java.math.RoundingMode;
import com.peltavan.android.full.user.publics.util.ToastUtil;

public class OwnExpertOrderDialog extends Dialog implements View.OnClickListener, TextWatcher {

    private TextView amountTip, minuteTip, serviceDaysTip;
    private EditText amountEdit, minuteEdit, serviceDaysEdit;

    /**
     * 1 means refund and 2 means service duration; set by the two show methods and read in
     * onClick.
     */
    private int mode = 1;
    private OnDialogClickListener listener;
    /**
     * The order being edited; null until a show method gets a non-null order, and onClick reads it
     * when OK is pressed.
     */
    private OrderEntity order;
    private TextView titleView;

    public OwnExpertOrderDialog(@NonNull Context context) {
        super(context, R.style.ActionSheetDialogStyle);
    }

    private void initViews() {
        minuteTip = findViewById(R.id.tv_minute_tip);
        serviceDaysTip = findViewById(R.id.tv_service_days_tip);
        amountTip = findViewById(R.id.tv_amount_tip);

        minuteEdit = findViewById(R.id.et_minute);
        serviceDaysEdit = findViewById(R.id.et_service_days);
        amountEdit = findViewById(R.id.et_amount);
        titleView = findViewById(R.id.tv_title);
        // minuteEdit and amountEdit share this watcher, but onTextChanged acts only while
        // amountEdit has focus.
        minuteEdit.addTextChangedListener(this);
        amountEdit.addTextChangedListener(this);
        findViewById(R.id.bt_ok).setOnClickListener(this);
    }

    public void setOnDialogClickListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    /**
     * 显示服务时长
     */
    public void showServiceOrder(OrderEntity order) {
        // A null order closes the dialog instead of showing a mode with nothing to act on.
        if (order == null) {
            dismiss();
            return;
        }
        this.order = order;
        //置空数据
        minuteEdit.setText("");
        serviceDaysEdit.setText("");
        //修改标题
        titleView.setText(R.string.mine_expert_order_injury_time_bt);

        mode = 2;
        amountTip.setVisibility(View.GONE);
        amountEdit.setVisibility(View.GONE);
        minuteTip.setVisibility(View.VISIBLE);
        serviceDaysTip.setVisibility(View.VISIBLE);
        minuteEdit.setVisibility(View.VISIBLE);
        serviceDaysEdit.setVisibility(View.VISIBLE);
    }

    /**
     * 显示退款
     */
    public void showRefundOrder(OrderEntity order) {
        if (order == null) {
            dismiss();
            return;
        }
        this.order = order;

        //修改标题
        titleView.setText(R.string.mine_expert_order_refund_bt);

        //置空数据
        amountEdit.setText("");

        mode = 1;
        minuteTip.setVisibility(View.GONE);
        serviceDaysTip.setVisibility(View.GONE);
        minuteEdit.setVisibility(View.GONE);
        serviceDaysEdit.setVisibility(View.GONE);
        amountTip.setVisibility(View.VISIBLE);
        amountEdit.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_ok:
                // With no listener, OK skips every check and just closes the dialog.
                if (listener != null) {
                    //退款
                    if (mode == 1) {
                        // Empty or non-numeric input counts as 0 and is rejected below.
                        float refundMoney = 0;
                        if (!TextUtils.isEmpty(amountEdit.getText().toString())) {
                            try {
                                refundMoney = Float.parseFloat(amountEdit.getText().toString());
                            } catch (NumberFormatException e) {
                                refundMoney = 0;
                            }
                        }
                        //提示不能为0元
                        if (refundMoney <= 0) {
                            ToastUtil.showShortRes(R.string.mine_expert_order_refund_dialog_toast);
                            return;
                        } else {
                            // The ceiling is the order price minus what was already refunded, and
                            // an empty price counts as 0. For example, price "100" with 30
                            // refunded allows up to 70, so 80 is rejected and 70 passes.
                            float alreadyRefundMoney = order.getRefundMoney();
                            float maxMoney = 0;
                            if (!TextUtils.isEmpty(order.getPrice())) {
                                maxMoney = Float.parseFloat(order.getPrice());
                            }
                            //提示余额错误
                            if (refundMoney > (maxMoney - alreadyRefundMoney)){
                                ToastUtil.showShortRes(R.string.mine_expert_order_refund_dialog_toast_2);
                                return;
                            }
                            // The listener receives the text as typed, not the parsed float.
                            listener.onRefund(order.getId(), amountEdit.getText().toString());
                        }
                    } else {
                        //服务时长
                        int minute = 0;
                        if (!TextUtils.isEmpty(minuteEdit.getText().toString())) {
                            minute = Integer.parseInt(minuteEdit.getText().toString());
                        }
                        int howDays = 0;
                        if (!TextUtils.isEmpty(serviceDaysEdit.getText().toString())) {
                            howDays = Integer.parseInt(serviceDaysEdit.getText().toString());
                        }
                        //都是0
                        if (howDays <= 0 && minute <= 0) {
                            dismiss();
                            return;
                        }
                        listener.onService(order.getId(), minute, howDays);
                    }

                }
                // Reached only after a successful callback or when no listener is set.
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, as Android requires. The window then fills the screen
        // width at the bottom, with no padding and a transparent background.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.own_expert_order_dialog);
        initViews();
        Window dialogWindow = getWindow();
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

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Text with more than two digits after the point is replaced by
        // its value cut down (not rounded) to two places. The cursor is moved to the end of the
        // replaced text.
        if (amountEdit.isFocused() && !TextUtils.isEmpty(s.toString())) {
            if (s.toString().contains(".")) {
                // split takes a regex, so the point is escaped. Trailing empty parts are dropped,
                // so "12." yields one part and is left alone.
                String args[] = s.toString().split("\\.");
                if (args.length > 1) {
                    if (args[1].length() > 2 ) {
                        // For example, "12.345" becomes "12.34" and "0.999" becomes "0.99".
                        // setText fires this callback again, but the new text has only two
                        // decimals, so it stops there.
                        CharSequence number = new BigDecimal(s.toString()).setScale(2, RoundingMode.DOWN).toPlainString();
                        amountEdit.setText(number);
                        amountEdit.setSelection(number.length());
                    }

                }
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    public interface OnDialogClickListener {

        void onService(String orderId, int minute, int days);

        void onRefund(String orderId, String amount);

    }
}
