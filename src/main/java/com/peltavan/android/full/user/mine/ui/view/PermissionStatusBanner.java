/*
 * Shows a banner with an icon, a text line and an action view by inflating a layout into this
 * LinearLayout. The banner's content is pushed below the status bar. Every constructor calls
 * initView once. The action view and the whole content layout each get their own click listener.
 */
package com.peltavan.android.full.user.mine.ui.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltavan.android.full.user.R;

import unnamed.StatusBarUtil;
import unnamed.PermissionSettingOpener;
import unnamed.BannerClickListener;

/**
 * 权限异常提示banner
 */
public class PermissionStatusBanner extends LinearLayout {
    public static final int DEFAULT_VALUE = 0;
    public TextView bannerText;
    public LinearLayout contentLayout;

    public PermissionStatusBanner(Context context) {
        super(context);
        initView(context);
    }

    public final void initView(final Context context) {
        LayoutInflater.from(context).inflate(R.layout.permission_status_banner, this, true);
        contentLayout = findViewById(R.id.ll_permission_banner);
        bannerText = findViewById(R.id.tv_banner_text);
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(context);
        // The status bar height is added to the layout's existing top padding, so a padding of 8
        // plus a status bar of 24 gives 32. Calling initView again would add the height a second
        // time.
        contentLayout.setPadding(contentLayout.getPaddingLeft(), contentLayout.getPaddingTop() + statusBarHeight,
                contentLayout.getPaddingRight(), contentLayout.getPaddingBottom());
        TextView textView = findViewById(R.id.tv_banner_icon);
        // The typeface path is read from a string resource, and the icon text is drawn with that
        // font.
        Typeface iconfont = Typeface.createFromAsset(context.getAssets(), context.getResources().getString(R.string.icon_font_path));
        textView.setTypeface(iconfont);
        textView.setText(R.string.icons_font_tip);
        this.findViewById(R.id.tv_banner_action).setOnClickListener(new PermissionSettingOpener());
        // A click on the content layout goes to BannerClickListener, while the action view keeps
        // its own PermissionSettingOpener listener.
        contentLayout.setOnClickListener(new BannerClickListener());


    }

    public PermissionStatusBanner(Context context, AttributeSet attr) {
        super(context, attr);
        initView(context);
    }

    public PermissionStatusBanner(Context context, AttributeSet attributes, int defStyleAttr) {
        super(context, attributes, defStyleAttr);
        initView(context);
    }
}
