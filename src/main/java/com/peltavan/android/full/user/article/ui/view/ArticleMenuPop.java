/*
 * Shows a small popup menu with an upload action and a local-save action, and tells a
 * caller-supplied OnClickButtonListener which one was tapped. The constructor inflates the layout,
 * then wires the views, then configures the window, so setUploadMode can be called as soon as the
 * object exists. Every tap closes the popup before the listener hears about it. setUploadMode
 * switches the upload label and hides the local-save row while upload mode is on.
 */
package com.peltavan.android.full.user.article.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.base.App;

public class ArticleMenuPop extends PopupWindow implements View.OnClickListener {

    private Activity activity;
    private LinearLayout localSaveButton;
    private final View contentView;
    private TextView uploadText;
    private OnClickButtonListener listener;

    public ArticleMenuPop(Activity activity, OnClickButtonListener listener) {
        super(activity);
        this.activity = activity;
        this.listener = listener;
        // The layout is inflated with a null parent, so the root view's own layout params are
        // dropped and the WRAP_CONTENT size set in setupPopup decides the popup's size.
        contentView = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.expert_article_menu_pop, null);
        initViews();
        setupPopup();
    }

    /**
     * 设置窗口透明度
     */
    private void setWindowAlpha(float alpha) {
        // This changes the alpha of the whole host activity window, not of the popup; setupPopup
        // passes 1f, which keeps the activity fully opaque.
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        layoutParams.alpha = alpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(layoutParams);
    }

    /**
     * 配置popupWindow
     */
    private void setupPopup() {
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.menu_pop_window_anim_style);
        // A non-null background, here fully transparent, is what lets the focusable and
        // outside-touchable settings close the popup on an outside tap or a back press.
        setBackgroundDrawable(new ColorDrawable(0x00FFFFFF));
        setWindowAlpha(1f);
    }

    private void initViews() {
        TextView uploadIcon = (TextView) contentView.findViewById(R.id.iv_upload);
        TextView localSaveIcon = (TextView) contentView.findViewById(R.id.iv_local_save);
        uploadText = (TextView) contentView.findViewById(R.id.tv_upload);
        localSaveButton = (LinearLayout) contentView.findViewById(R.id.bt_local_save);
        //字体
        Typeface fontTypeface = Typeface.createFromAsset(activity.getAssets(), App.getInstance().getString(R.string.icon_font_path));
        uploadIcon.setTypeface(fontTypeface);
        localSaveIcon.setTypeface(fontTypeface);
        //监听
        contentView.findViewById(R.id.bt_upload).setOnClickListener(this);
        localSaveButton.setOnClickListener(this);
    }

    public void setUploadMode(boolean isUploadMode) {
        if (isUploadMode) {
            uploadText.setText(R.string.add_article_menu_3);
            localSaveButton.setVisibility(View.GONE);
        } else {
            uploadText.setText(R.string.add_article_menu_1);
            localSaveButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // The popup is dismissed before dispatch, so it is already closed when the listener runs;
        // with a null listener, or a click from any other id, the tap only closes the menu.
        dismiss();
        switch (v.getId()) {
            case R.id.bt_upload:
                if (listener != null) {
                    listener.onUploadClick();
                }
                break;
            case R.id.bt_local_save:
                if (listener != null) {
                    listener.onLocalSaveClick();
                }
                break;
        }
    }

    public interface OnClickButtonListener {
        void onUploadClick();

        void onLocalSaveClick();
    }

}
