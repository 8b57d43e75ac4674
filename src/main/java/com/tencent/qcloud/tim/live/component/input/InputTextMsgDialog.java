/*
 * Dialog for typing a live-room message. On send it trims the text and ignores empty input. It
 * then passes the text and the danmu checkbox state to the delegate, clears the field and closes.
 */
package com.tencent.qcloud.tim.live.component.input;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;

import com.peltavan.android.full.user.R;

/**
 * 直播间输入框：输入文字发送，可选以弹幕发出；空内容不发送。
 */
public class InputTextMsgDialog extends Dialog {

    public interface OnTextSendDelegate {
        void onTextSend(String msg, boolean danmuOpen);
    }

    private OnTextSendDelegate mDelegate;
    private EditText mEditText;
    private CheckBox mDanmuSwitch;

    public InputTextMsgDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views are looked up here rather than in the constructor, so setOnTextSendListener
        // may be called before the dialog is first shown.
        setContentView(R.layout.live_dialog_input_text);
        mEditText = findViewById(R.id.et_input_message);
        mDanmuSwitch = findViewById(R.id.cb_danmu);
        findViewById(R.id.bt_send_message).setOnClickListener(v -> {
            // Trimming makes input of only spaces count as empty; in that case nothing is sent and
            // the dialog stays open.
            String msg = mEditText.getText().toString().trim();
            if (TextUtils.isEmpty(msg)) {
                return;
            }
            if (mDelegate != null) {
                // The delegate is read at click time, so a listener set after the dialog was built
                // still receives the text.
                mDelegate.onTextSend(msg, mDanmuSwitch.isChecked());
            }
            mEditText.setText("");
            dismiss();
        });
    }

    public void setOnTextSendListener(OnTextSendDelegate delegate) {
        mDelegate = delegate;
    }
}
