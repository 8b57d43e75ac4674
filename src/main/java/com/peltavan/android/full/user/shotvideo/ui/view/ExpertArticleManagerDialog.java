/*
 * Shows a bottom sheet of management actions for an expert article (delete, edit, undercarriage
 * and grounding) and reports the tapped action to one OnManagerClickListener before closing
 * itself. onCreate inflates the layout, and initViews looks up the buttons and wires each of them
 * to the shared onClick. The window is then pinned to the bottom at full width. The two visibility
 * setters use button fields that are filled in initViews, so they only work once the dialog has
 * been created, for example after show().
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
 * 专家文章预览页面更多按钮弹框
 */

public class ExpertArticleManagerDialog extends Dialog implements View.OnClickListener {
    private Context context;
    /**
     * Receives the chosen action; it may stay null, in which case a tap just closes the dialog.
     */
    private OnManagerClickListener listener;

    private LinearLayout undercarriageButton;
    /**
     * Kept as fields, unlike delete and edit, because callers switch their visibility after
     * creation.
     */
    private LinearLayout groundingButton;

    public interface OnManagerClickListener {
        void onDelete();

        void onEdit();

        void onUndercarriage();

        void onGrounding();
    }


    public ExpertArticleManagerDialog(@NonNull Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        this.context = context;
    }

    private void initViews() {
        undercarriageButton = findViewById(R.id.bt_undercarriage);
        groundingButton = findViewById(R.id.bt_grounding);
        // The icon TextViews draw glyphs from the font asset whose path comes from a string
        // resource; the font is read from assets each time the dialog is created.
        Typeface iconFont = Typeface.createFromAsset(context.getAssets(), App.getAppResources().getString(R.string.icon_font_path));
        ((TextView) findViewById(R.id.iv_delete)).setTypeface(iconFont);
        ((TextView) findViewById(R.id.iv_undercarriage)).setTypeface(iconFont);
        ((TextView) findViewById(R.id.iv_edit)).setTypeface(iconFont);
        findViewById(R.id.bt_delete).setOnClickListener(this);
        undercarriageButton.setOnClickListener(this);
        groundingButton.setOnClickListener(this);
        findViewById(R.id.bt_edit).setOnClickListener(this);
    }

    /**
     * Takes a View visibility constant such as View.GONE; groundingButton is still null before
     * onCreate has run, so call this only after the dialog is created.
     */
    public void setGroundingVisibility(int visiable) {
        groundingButton.setVisibility(visiable);
    }

    public void setOnManagerClickListener(OnManagerClickListener listener) {
        this.listener = listener;
    }

    public void setUndercarriageVisibility(int visiable) {
        undercarriageButton.setVisibility(visiable);
    }

    @Override
    public void onClick(View v) {
        // Each action branch notifies the listener first and then dismisses, so the callback runs
        // while the dialog is still showing; clicks from any other view are ignored.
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
            case R.id.bt_grounding:
                if (listener != null) {
                    listener.onGrounding();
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
        // Must come before setContentView, because Android rejects window features requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.expert_article_manager_dialog);
        //初始化界面控件
        initViews();

        Window dialogWindow = getWindow();
        // Zero decor padding and a transparent decor background let the layout's own background
        // reach the screen edges.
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

        // Tapping outside the sheet or pressing back closes it without calling the listener.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }
}
