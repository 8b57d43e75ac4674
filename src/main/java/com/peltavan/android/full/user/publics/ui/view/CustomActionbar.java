/*
 * A top bar that inflates include_actionbar into itself and applies the icon font to its back and
 * two right glyph views. updateActionbar then sets the texts and glyphs, swaps in an optional
 * custom center view, and chooses which children are visible from the ordinal of an ActionBarType.
 * The last non-empty center text is kept in title, and setBackgroundColor paints the inner bar
 * layout rather than this view.
 */
package com.peltavan.android.full.user.publics.ui.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.StringRes;

import com.peltavan.android.full.user.R;

import unnamed.ActionBarType;

public class CustomActionbar extends LinearLayout {
    public LinearLayout bar_layout;

    public TextView back_icon;
    public TextView center_text;
    public TextView right_text;
    public TextView left_text;
    public TextView right_icon;
    public TextView right_icon_2;
    /**
     * Holds the last non-empty center text passed to updateActionbar; it stays 未知 until one is
     * given.
     */
    public String title = "未知";
    public RelativeLayout center_layout;

    public CustomActionbar(Context context) {
        super(context);
        initView();
    }

    public CustomActionbar(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The attribute set is passed only to the superclass; no custom attributes are read here.
        initView();
    }

    public final void initView() {
        // Inflates into this LinearLayout, so the lookups below search its own tree.
        View inflate = View.inflate(getContext(), R.layout.include_actionbar, this);
        bar_layout = inflate.findViewById(R.id.fl_actionbar_allBar);
        back_icon = inflate.findViewById(R.id.bt_back);

        center_text = inflate.findViewById(R.id.tv_actionbar_center);

        right_text = inflate.findViewById(R.id.tv_actionbar_right);
        left_text = inflate.findViewById(R.id.tv_actionbar_left);
        right_icon = inflate.findViewById(R.id.iv_actionbar_right);
        right_icon_2 = inflate.findViewById(R.id.iv_actionbar_right_2);
        center_layout = inflate.findViewById(R.id.rl_center_layout);

        // The back and right icons show font glyphs given as string resources, so they need this
        // typeface. The center, left and right texts keep the default font.
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), getContext().getString(R.string.icon_font_path));
        back_icon.setTypeface(typeface);
        right_icon.setTypeface(typeface);
        right_icon_2.setTypeface(typeface);
    }

    //更新bar
    public final void updateActionbar(ActionBarType type, View layout, String centerText, String rightText, String leftText, @StringRes int rightIcon, @StringRes int rightIcon2, @StringRes int backIcon) {
        //处理标题
        if (!TextUtils.isEmpty(centerText)) {
            // A null or empty center text leaves title unchanged and displays an empty string, so
            // getTitle still returns the earlier title.
            title = centerText;
        } else {
            centerText = "";
        }

        //处理参数
        this.center_text.setText(centerText);
        // The right and left texts are set even when the chosen type later hides their views.
        this.right_text.setText(rightText);
        this.left_text.setText(leftText);

        //处理中间布局
        this.center_layout.removeAllViews();
        // Any earlier custom view is removed first, so the center layout holds at most one. The
        // layout passed in must not already have another parent, or addView throws
        // IllegalStateException.
        if (layout != null) {
            this.center_layout.addView(layout);
        }

        //处理右侧图标
        if (rightIcon != 0) {
            // A resource id of 0 means no icon and clears the glyph.
            this.right_icon.setText(rightIcon);
        } else {
            this.right_icon.setText("");
        }
        if (rightIcon2 != 0) {
            this.right_icon_2.setText(rightIcon2);
        } else {
            this.right_icon_2.setText("");
        }

        //处理返回图标
        if (backIcon != 0) {
            // Unlike the right icons, 0 here keeps the back glyph set earlier or taken from the
            // layout.
            this.back_icon.setText(backIcon);
        }

        //显示布局
        bar_layout.setVisibility(View.VISIBLE);
        // The second right icon is hidden for every type and then shown again only by the cases
        // for ordinals 4 and 13.
        right_icon_2.setVisibility(View.GONE);

        //处理切换显示，按类型序号
        switch (type.ordinal()) {
            // Cases follow the declaration order of ActionBarType, so reordering that enum changes
            // which children show. A null type throws NullPointerException here, after the bar has
            // already been made visible.
            case 0:
                // Only the center title shows.
                back_icon.setVisibility(View.GONE);
                left_text.setVisibility(View.GONE);
                center_text.setVisibility(View.VISIBLE);
                right_text.setVisibility(View.GONE);
                right_icon.setVisibility(View.GONE);
                center_layout.setVisibility(View.GONE);
                break;

            case 1:
                // Back icon only. The right icon is INVISIBLE, so it keeps its space in the row
                // without showing.
                back_icon.setVisibility(View.VISIBLE);
                left_text.setVisibility(View.GONE);
                center_text.setVisibility(View.GONE);
                right_text.setVisibility(View.GONE);
                right_icon.setVisibility(View.INVISIBLE);
                center_layout.setVisibility(View.GONE);
                break;

            case 2:
                // Back icon and title, with the right icon again INVISIBLE.
                back_icon.setVisibility(View.VISIBLE);
                left_text.setVisibility(View.GONE);
                center_text.setVisibility(View.VISIBLE);
                right_text.setVisibility(View.GONE);
                right_icon.setVisibility(View.INVISIBLE);
                center_layout.setVisibility(View.GONE);
                break;

            case 3:
                // Back icon, title and right icon.
                back_icon.setVisibility(View.VISIBLE);
                left_text.setVisibility(View.GONE);
                center_text.setVisibility(View.VISIBLE);
                right_text.setVisibility(View.GONE);
                right_icon.setVisibility(View.VISIBLE);
                center_layout.setVisibility(View.GONE);
                break;

            case 4:
                back_icon.setVisibility(View.VISIBLE);
                left_text.setVisibility(View.GONE);
                center_text.setVisibility(View.VISIBLE);
                right_text.setVisibility(View.GONE);

                right_icon.setVisibility(View.VISIBLE);
                // No other case resets this gravity, so it stays on right_icon after later calls
                // with other types.
                right_icon.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                right_icon_2.setVisibility(View.VISIBLE);
                center_layout.setVisibility(View.GONE);
                break;

            case 5:
                // Back icon, title and right text.
                back_icon.setVisibility(View.VISIBLE);
                left_text.setVisibility(View.GONE);
                center_text.setVisibility(View.VISIBLE);
                right_text.setVisibility(View.VISIBLE);

                right_icon.setVisibility(View.GONE);
                center_layout.setVisibility(View.GONE);
                break;

            case 6:
                // The left text takes the place of the back icon, together with the title and the
                // right text.
                back_icon.setVisibility(View.GONE);
                left_text.setVisibility(View.VISIBLE);
                center_text.setVisibility(View.VISIBLE);
                right_text.setVisibility(View.VISIBLE);
                right_icon.setVisibility(View.GONE);
                center_layout.setVisibility(View.GONE);
                break;

            case 7:
                // Custom center view with right text. The back icon is INVISIBLE, so it keeps its
                // width on the left.
                back_icon.setVisibility(View.INVISIBLE);
                left_text.setVisibility(View.GONE);
                center_text.setVisibility(View.GONE);
                right_text.setVisibility(View.VISIBLE);
                right_icon.setVisibility(View.GONE);
                center_layout.setVisibility(View.VISIBLE);
                break;

            case 8:
                // Custom center view with the right icon, with the back icon again INVISIBLE.
                back_icon.setVisibility(View.INVISIBLE);
                left_text.setVisibility(View.GONE);
                center_text.setVisibility(View.GONE);
                right_text.setVisibility(View.GONE);
                right_icon.setVisibility(View.VISIBLE);
                center_layout.setVisibility(View.VISIBLE);
                break;

            case 9:
                // Back icon and custom center view only.
                back_icon.setVisibility(View.VISIBLE);
                left_text.setVisibility(View.GONE);
                center_text.setVisibility(View.GONE);
                right_text.setVisibility(View.GONE);
                right_icon.setVisibility(View.GONE);
                center_layout.setVisibility(View.VISIBLE);
                break;

            case 10:
            case 15:
                // Ordinals 10 and 15 share one layout: back icon, right icon and custom center
                // view.
                back_icon.setVisibility(View.VISIBLE);
                left_text.setVisibility(View.GONE);
                center_text.setVisibility(View.GONE);
                right_text.setVisibility(View.GONE);
                right_icon.setVisibility(View.VISIBLE);
                center_layout.setVisibility(View.VISIBLE);
                break;

            case 11:
                // As ordinals 10 and 15, plus the left text.
                back_icon.setVisibility(View.VISIBLE);
                left_text.setVisibility(View.VISIBLE);
                center_text.setVisibility(View.GONE);
                right_text.setVisibility(View.GONE);
                right_icon.setVisibility(View.VISIBLE);
                center_layout.setVisibility(View.VISIBLE);
                break;

            case 12:
                // Back icon, left text, title and right icon.
                back_icon.setVisibility(View.VISIBLE);
                left_text.setVisibility(View.VISIBLE);
                center_text.setVisibility(View.VISIBLE);
                right_text.setVisibility(View.GONE);
                right_icon.setVisibility(View.VISIBLE);

                center_layout.setVisibility(View.GONE);
                break;

            case 13:
                // As ordinal 12 plus the second right icon, with the same lasting gravity change
                // as ordinal 4.
                back_icon.setVisibility(View.VISIBLE);
                left_text.setVisibility(View.VISIBLE);
                center_text.setVisibility(View.VISIBLE);
                right_text.setVisibility(View.GONE);

                right_icon.setVisibility(View.VISIBLE);
                right_icon.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                right_icon_2.setVisibility(View.VISIBLE);
                center_layout.setVisibility(View.GONE);
                break;

            case 14:
                // Left text, right icon and custom center view, with no back icon.
                back_icon.setVisibility(View.GONE);
                left_text.setVisibility(View.VISIBLE);
                center_text.setVisibility(View.GONE);
                right_text.setVisibility(View.GONE);
                right_icon.setVisibility(View.VISIBLE);
                center_layout.setVisibility(View.VISIBLE);
                break;

            case 16:
                // Back icon, right text and custom center view.
                back_icon.setVisibility(View.VISIBLE);
                left_text.setVisibility(View.GONE);
                center_text.setVisibility(View.GONE);
                right_text.setVisibility(View.VISIBLE);
                right_icon.setVisibility(View.GONE);
                center_layout.setVisibility(View.VISIBLE);
                break;

            case 17:
                // Back icon, right text, right icon and custom center view.
                back_icon.setVisibility(View.VISIBLE);
                left_text.setVisibility(View.GONE);
                center_text.setVisibility(View.GONE);
                right_text.setVisibility(View.VISIBLE);
                right_icon.setVisibility(View.VISIBLE);
                center_layout.setVisibility(View.VISIBLE);
                break;

            default:
                // Any other ordinal changes nothing here. The children keep their visibility from
                // the previous call, except right_icon_2, which was hidden above.
                break;

        }
    }


    //返回图标
    public TextView getIvActionbarBackLeft() {
        return back_icon;
    }

    //中间标题
    public TextView getTvActionbarCenter() {
        return center_text;
    }

    //右侧图标
    public TextView getIvActionbarRight() {
        return right_icon;
    }

    //右侧图标2
    public TextView getIvActionbarRight2() {
        return right_icon_2;
    }

    //右侧文字
    public TextView getTvActionbarRight() {
        return right_text;
    }


    //左侧文字
    public TextView getTvActionbarLeft() {
        return left_text;
    }

    public String getTitle() {
        // Returns the last non-empty center text, which may differ from what is displayed after an
        // empty title was passed.
        return title;
    }

    //设置背景
    @Override
    public void setBackgroundColor(@ColorInt int color) {
        // bar_layout is null until initView has run, so calls before that do nothing.
        if (bar_layout == null)
            return;
        bar_layout.setBackgroundColor(color);
    }
}
