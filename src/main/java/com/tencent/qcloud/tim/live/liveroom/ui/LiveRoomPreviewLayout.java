/*
 * Pre-broadcast form for the streamer. It inflates a layout with a back-and-title bar, rate and
 * title fields and a start button, and fills the fields with the last saved rate and title from
 * PrefsCache. Close and start clicks go out through PreviewCallback, so without setPreviewCallback
 * they only hide the keyboard. One TextWatcher serves both fields: onTextChanged reformats the
 * rate while that field has focus, and afterTextChanged enables the start button only for a title
 * of 4 to 6 characters.
 */
package com.tencent.qcloud.tim.live.liveroom.ui;

import com.peltavan.android.full.user.publics.util.DataFormatUtil;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.ui.view.CustomActionbar;

import unnamed.ActionBarType;
import unnamed.DensityUtil;
import unnamed.PrefsCache;
import unnamed.ScreenUtil2;
import unnamed.StringHelper;

/**
 * 主播 预览 画面
 */

public class LiveRoomPreviewLayout extends ConstraintLayout implements TextWatcher {

    private PreviewCallback mPreviewCallback;

    private CustomActionbar mCustomActionbar;
    private TextView mButtonStartRoom;
    private EditText et_money;
    private EditText et_title;

    /**
     * Lower bound for the rate typed in onTextChanged; it stays 0 in this class, and -1 would
     * switch off the clamping there.
     */
    private float minMark = 0;

    public LiveRoomPreviewLayout(Context context) {
        this(context, null);
    }

    public LiveRoomPreviewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LiveRoomPreviewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.live_layout_live_room_preview, this);
        et_money = (EditText) findViewById(R.id.et_money);
        et_title = (EditText) findViewById(R.id.et_title);
        mCustomActionbar = (CustomActionbar) findViewById(R.id.ca_title);
        String centerTitle=context.getString(R.string.create_live_room_title);
        mCustomActionbar.updateActionbar(ActionBarType.ACTIONBAR_TYPE_OF_BACK_CENTER_TEXT, null, centerTitle, "", "", 0, 0, 0);
        mCustomActionbar.getIvActionbarBackLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPreviewCallback != null) {
                    mPreviewCallback.onClose();
                }
            }
        });
        mButtonStartRoom = (TextView) findViewById(R.id.btn_start_room);
        // Both fields share this watcher, so onTextChanged uses the rate field's focus to tell
        // which field changed.
        et_title.addTextChangedListener(this);
        et_money.addTextChangedListener(this);
        mButtonStartRoom.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ScreenUtil2.hideKeyboard(et_money);
                ScreenUtil2.hideKeyboard(et_title);
                if (mPreviewCallback != null) {
                    // The typed values are stored before notifying, and initView reads them back
                    // the next time a preview is built; nothing is stored when no callback is set.
                    PrefsCache.getInstance().setCurrentLiveRate(et_money.getText().toString());
                    PrefsCache.getInstance().setCurrentLiveTheme(et_title.getText().toString());
                    mPreviewCallback.onStartLive(et_money.getText().toString(),et_title.getText().toString());
                }
            }
        });


        // A stored rate is restored only if it is digits-only or numeric; setSelection then puts
        // the cursor after the last character.
        if (!TextUtils.isEmpty(PrefsCache.getInstance().getCurrentLiveRate()) && (StringHelper.isDigitsOnly(PrefsCache.getInstance().getCurrentLiveRate()) || StringHelper.isNumeric(PrefsCache.getInstance().getCurrentLiveRate()))) {
            et_money.setText(PrefsCache.getInstance().getCurrentLiveRate());
            et_money.setSelection(et_money.getText().length());
        }

        // Because the watcher is already attached, this setText runs afterTextChanged and so sets
        // the button's enabled state for the restored title.
        if (!TextUtils.isEmpty(PrefsCache.getInstance().getCurrentLiveTheme())) {
            et_title.setText(PrefsCache.getInstance().getCurrentLiveTheme());
        }
    }

    public void setBottomViewVisibility(int visibility) {
        mButtonStartRoom.setVisibility(visibility);
    }

    public void setPreviewCallback(PreviewCallback callback) {
        mPreviewCallback = callback;
    }

    /**
     * The button is enabled only when the title length is 4 to 6: "abc" disables it, "abcd"
     * enables it and "abcdefg" disables it. The check runs after edits to either field.
     */
    private void check() {
        if (TextUtils.isEmpty(et_title.getText().toString()) || et_title.getText().toString().length() < 4 || et_title.getText().toString().length() > 6) {
            mButtonStartRoom.setEnabled(false);
        } else {
            mButtonStartRoom.setEnabled(true);
        }
    }

    public interface PreviewCallback {
        void onClose();

        void onStartLive(String liveRate,String liveTitle);

        void onSwitchCamera();

        void onBeautyPanel();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        String formatResult = charSequence.toString();
        // When the rate field lacks focus or the text is empty, formatResult equals the input, so
        // the final guard leaves the text unchanged.
        if (et_money.isFocused()&&!TextUtils.isEmpty(charSequence.toString())) {
            // A lone "." cannot be parsed as a float, so it is replaced by minMark with two
            // decimals.
            if (charSequence.toString().equals(".")) {
                formatResult = DataFormatUtil.formatDecimal(String.valueOf(this.minMark), 2);
            } else if (Float.parseFloat(charSequence.toString()) > 0 && this.minMark != -1) {
                float value = Float.parseFloat(charSequence.toString());
                if (value < this.minMark) {
                    formatResult = DataFormatUtil.formatDecimal(String.valueOf(this.minMark), 2);
                } else if (charSequence.length() > 4) {
                    formatResult = DataFormatUtil.formatDecimal(String.valueOf(value), 2);
                }
            }
        }
        // setText runs this watcher again, and this inequality stops the repeat once formatting no
        // longer changes the text.
        if (!formatResult.equals(charSequence.toString())) {
            et_money.setText(formatResult);
            et_money.setSelection(formatResult.length());//重设光标位置，保证输入的光标位置
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Runs after every change to either field, so the button state follows the current title.
        check();
    }
}
