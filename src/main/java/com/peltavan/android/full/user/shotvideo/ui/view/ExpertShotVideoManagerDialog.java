/*
 * Bottom sheet with delete, edit and undercarriage actions for an expert's short video. Each tap
 * is reported to an optional OnManagerClickListener, and then the sheet closes. initViews, run
 * from onCreate, wires all three buttons to the one onClick, and setUndercarriageVisibility
 * depends on that having happened.
 */
package com.peltavan.android.full.user.shotvideo.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.base.App;

/**
 * 专家短视频更多按钮弹框
 */

public class ExpertShotVideoManagerDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private OnManagerClickListener listener;

    /**
     * The only button kept as a field, so its visibility can be switched after creation.
     */
    private LinearLayout undercarriageButton;

    public interface OnManagerClickListener {
        void onDelete();

        void onEdit();

        void onUndercarriage();
    }


    public ExpertShotVideoManagerDialog(@NonNull Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        this.context = context;
    }

    private void initViews() {
        undercarriageButton = findViewById(R.id.bt_undercarriage);
        // Icon glyphs come from the font asset named by the icon_font_path resource, loaded each
        // time the dialog is created.
        Typeface iconFont = Typeface.createFromAsset(context.getAssets(), App.getAppResources().getString(R.string.icon_font_path));
        ((TextView) findViewById(R.id.iv_delete)).setTypeface(iconFont);
        ((TextView) findViewById(R.id.iv_undercarriage)).setTypeface(iconFont);
        ((TextView) findViewById(R.id.iv_edit)).setTypeface(iconFont);
        findViewById(R.id.bt_delete).setOnClickListener(this);
        undercarriageButton.setOnClickListener(this);
        findViewById(R.id.bt_edit).setOnClickListener(this);
    }

    public void setOnManagerClickListener(OnManagerClickListener listener) {
        this.listener = listener;
    }

    /**
     * Expects a View visibility constant; undercarriageButton is null before onCreate, so call
     * this only after show().
     */
    public void setUndercarriageVisibility(int visiable) {
        undercarriageButton.setVisibility(visiable);
    }

    @Override
    public void onClick(View v) {
        // Each action branch calls the listener first and then dismisses; with no listener the
        // sheet simply closes.
        switch (v.getId()) {
            case R.id.bt_delete:
                if (listener != null) {
                    listener.onDelete();
                }
                dismiss();
                break;
            case R.id.bt_edit:
                if (listener != null) {
                    listener.onEdit();
                }
                dismiss();
                break;
            case R.id.bt_undercarriage:
                if (listener != null) {
                    listener.onUndercarriage();
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, as Android requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.expert_shot_video_manager_dialog);
        //初始化界面控件
        initViews();

        Window dialogWindow = getWindow();
        // Removes decor padding and background so the layout spans the full width at the bottom.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.getDecorView().setBackgroundResource(R.color.transparent);

        //设置dialog显示位置
        dialogWindow.setGravity(Gravity.BOTTOM);
        //获取窗口属性
        WindowManager.LayoutParams windowLayoutParams = dialogWindow.getAttributes();
        //设置窗口宽度为充满全屏
        windowLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        //设置窗口高度为包裹内容
        windowLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        //将属性设置给窗口
        dialogWindow.setAttributes(windowLayoutParams);

        // Outside taps and the back key close the sheet without any listener call.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }
}
