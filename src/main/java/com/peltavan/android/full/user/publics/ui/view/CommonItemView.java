/*
 * A list-row view that can show a left glyph icon, a left check glyph, left, right and bottom
 * texts, a right glyph that can also act as a switch, and top and bottom divider lines. initView
 * inflates common_item_view into this view, hides each optional child except the dividers, and
 * applies the icon font. The attribute constructor then reads the CommonItemView styleable and
 * passes each present value through the same public setters that callers use, so a text or hint
 * also reveals its hidden view. The switch state is kept in switchChecked and in the right glyph's
 * text and color.
 */
package com.peltavan.android.full.user.publics.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.peltavan.android.full.user.R;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

import unnamed.DensityUtil;

public class CommonItemView extends FrameLayout {
    public TextView leftText;
    public TextView rightText;
    public TextView bottomText;

    public TextView rightIcon;
    public TextView leftSelect;
    public TextView icon;
    public View bottomLine;
    public TextView topLine;

    /**
     * Assigned before initView in both constructors, because initView reads this field for assets,
     * resources and screen width; calling initView first would use a null field.
     */
    public final Context context;
    /**
     * Last value passed to setSwitchChecked; false until then, including when the switch attribute
     * is absent.
     */
    public boolean switchChecked;

    public CommonItemView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public CommonItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();

        // Attributes are read by index into R.styleable.CommonItemView. The indexes must match that
        // array's order, or a value is read into the wrong setter.
        TypedArray typedArray = getResources().obtainAttributes(attrs, R.styleable.CommonItemView);

        //左侧图标文字
        String icon = typedArray.getString(6);
        if (icon != null) {
            setIcon(icon);
        }

        //左侧图标颜色
        int iconColor = typedArray.getColor(7, -1);
        // -1 marks an absent color. An attribute that resolves to 0xFFFFFFFF also equals -1 as an
        // int and is skipped, which leaves the layout's color.
        if (iconColor != -1) {
            setIconColor(iconColor);
        }

        //图标尺寸
        int imgSize = typedArray.getDimensionPixelSize(8, 0);
        // Read in pixels and passed to setImgSize, which also applies pixels; 0 keeps the layout's
        // size.
        if (imgSize != 0) {
            setImgSize(imgSize);
        }

        //左侧文字
        String leftTextString = typedArray.getString(10);
        // Null or empty strings are skipped, so the left text stays GONE unless a text or a hint
        // is given.
        if (!TextUtils.isEmpty(leftTextString)) {
            setLeftText(leftTextString);
        }
        //左侧占位符
        String leftTextHintString = typedArray.getString(12);
        if (!TextUtils.isEmpty(leftTextHintString)) {
            setLeftTextHint(leftTextHintString);
        }
        //左侧字体大小
        float leftTextSize = typedArray.getInteger(14, 0);
        // Read as an integer and applied in sp by the setter, so a value of 14 gives 14sp; 0 means
        // not set. The right and bottom sizes follow the same rule.
        if (leftTextSize != 0) {
            setLeftTextSize(leftTextSize);
        }
        //左侧字体颜色
        int leftColor = typedArray.getColor(11, -1);
        if (leftColor != -1) {
            setLeftTextColor(leftColor);
        }
        //左侧字体最大显示lines
        int leftTextLines = typedArray.getInteger(13, 0);
        // 0 leaves the TextView's own maxLines untouched.
        if (leftTextLines != 0) {
            setLeftTextMaxLines(leftTextLines);
        }

        //右侧文字
        String rightTextString = typedArray.getString(16);
        if (!TextUtils.isEmpty(rightTextString)) {
            setRightText(rightTextString);
        }
        //右侧占位符
        String rightTextHintString = typedArray.getString(18);
        if (!TextUtils.isEmpty(rightTextHintString)) {
            setRightTextHint(rightTextHintString);
        }
        //右侧字体大小
        float rightTextSize = typedArray.getInteger(20, 0);
        if (rightTextSize != 0) {
            setRightTextSize(rightTextSize);
        }
        //右侧字体颜色
        int rightColor = typedArray.getColor(17, -1);
        if (rightColor != -1) {
            setRightTextColor(rightColor);
        }
        //右侧字体最大显示lines
        int rightTextLines = typedArray.getInteger(19, 0);
        if (rightTextLines != 0) {
            setRightTextMaxLines(rightTextLines);
        }

        //底部文字
        String BottomTextString = typedArray.getString(1);
        if (!TextUtils.isEmpty(BottomTextString)) {
            setBottomText(BottomTextString);
        }
        //底部占位符
        String bottomTextHintString = typedArray.getString(3);
        if (!TextUtils.isEmpty(bottomTextHintString)) {
            setBottomTextHint(bottomTextHintString);
        }
        //底部字体大小
        float bottomTextSize = typedArray.getInteger(5, 0);
        if (bottomTextSize != 0) {
            setBottomTextSize(bottomTextSize);
        }
        //底部字体颜色
        int bottomColor = typedArray.getColor(2, -1);
        if (bottomColor != -1) {
            setBottomTextColor(bottomColor);
        }
        //底部字体最大显示lines
        int bottomTextLines = typedArray.getInteger(4, 0);
        if (bottomTextLines != 0) {
            setBottomTextMaxLines(bottomTextLines);
        }

        // 底部分割线显示
        setBottomLineVisibility(typedArray.getInt(0, 0));
        //顶部分割线显示
        setTopLineVisibility(typedArray.getInt(22, 8));
        //右侧图标显示
        setRightIconVisibility(typedArray.getInt(15, 0));
        //左侧图标显示
        setLeftIconVisibility(typedArray.getInt(9, getIvIcon().getVisibility()));
        //右侧切换按钮,根据checked判断
        if (typedArray.hasValue(21)) {
            // Runs after the right icon visibility has been applied, and it makes the right glyph
            // visible whatever that attribute said. When this attribute is absent, no switch glyph
            // is drawn and switchChecked stays false.
            setSwitchChecked(typedArray.getBoolean(21, false));
        }
        // The TypedArray must not be read after this call.
        typedArray.recycle();
    }


    public final void initView() {
        // Inflates into this view, so the children below are found in this view's own tree.
        View inflate = View.inflate(getContext(), R.layout.common_item_view, this);
        icon = inflate.findViewById(R.id.iv_icon_iv_tx);

        rightIcon = inflate.findViewById(R.id.icon_right);
        leftText = inflate.findViewById(R.id.tv_text_iv_tx);

        bottomText = inflate.findViewById(R.id.tv_text_bottom_iv_tx);
        rightText = inflate.findViewById(R.id.tv_right_text_iv_tx);

        bottomLine = inflate.findViewById(R.id.line_bottom_iv_tx);
        topLine = inflate.findViewById(R.id.line_top_iv_tx);

        leftSelect = (TextView) inflate.findViewById(R.id.iv_select);

        // Optional children start GONE and only the setters or attributes reveal them. The divider
        // lines are not touched here and keep the layout's state until a setter changes them.
        icon.setVisibility(GONE);
        rightIcon.setVisibility(GONE);
        leftText.setVisibility(GONE);
        rightText.setVisibility(GONE);
        bottomText.setVisibility(GONE);
        setLeftSelectVisibility(GONE);


        // The icon, check and right views draw icon-font characters as text, so they need this
        // typeface to show glyphs. The font path comes from a string resource.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), context.getResources().getString(R.string.icon_font_path));
        icon.setTypeface(typeface);
        leftSelect.setTypeface(typeface);
        rightIcon.setTypeface(typeface);

        int screenWidth = ScreenUtil.getScreenWidth(context);
        // Caps the right text at the screen width minus 150 dp. For example, if dip2px returns 450
        // px, a 1080 px wide screen allows 630 px.
        rightText.setMaxWidth(screenWidth - DensityUtil.dip2px(context, 150));
    }


    //设置切换按钮
    public final void setSwitchChecked(boolean checked) {
        switchChecked = checked;

        // Setting the switch always shows the right glyph, even if setRightIconVisibility hid it
        // earlier.
        rightIcon.setVisibility(VISIBLE);
        // getDimension already returns pixels, so COMPLEX_UNIT_PX applies the size without scaling
        // it a second time.
        rightIcon.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.switch_size));
        // The checked and unchecked states differ only in glyph string and color.
        if (checked) {
            rightIcon.setText(R.string.icons_font_switch_checked);
            rightIcon.setTextColor(context.getResources().getColor(R.color.main_color));
        } else {
            rightIcon.setText(R.string.icons_font_switch);
            rightIcon.setTextColor(context.getResources().getColor(R.color.switch_color_normal));
        }

    }


    //图标文字
    public void setIcon(String icon) {
        this.icon.setText(icon);
        // Setting an icon also shows it. The attribute constructor relies on this, because its
        // left-icon default is the icon's current visibility: VISIBLE after setIcon, otherwise
        // GONE from initView.
        setLeftIconVisibility(VISIBLE);
    }

    public void setIcon(int resId) {
        this.icon.setText(resId);
        setLeftIconVisibility(VISIBLE);
    }

    //图标颜色
    public void setIconColor(int color) {
        this.icon.setTextColor(color);
    }

    //左侧文字
    public void setLeftText(String leftText) {
        this.leftText.setText(leftText);
        // Unlike the right and bottom setters, this forces VISIBLE even when the view was made
        // INVISIBLE.
        this.leftText.setVisibility(VISIBLE);
    }

    public void setLeftText(SpannableStringBuilder leftText) {
        this.leftText.setText(leftText);
        this.leftText.setVisibility(VISIBLE);
    }

    //左侧占位符
    public void setLeftTextHint(String hint) {
        this.leftText.setHint(hint);
        this.leftText.setVisibility(VISIBLE);
    }

    /**
     * lines is unboxed, so a null value throws NullPointerException; the same holds for the bottom
     * and right variants.
     */
    public void setLeftTextMaxLines(Integer lines) {
        leftText.setMaxLines(lines);
    }

    //左侧字体颜色
    public void setLeftTextColor(int leftTextHintColor) {
        this.leftText.setTextColor(leftTextHintColor);
    }

    //左侧字体大小
    public void setLeftTextSize(float imgSize) {
        // Takes sp, while setImgSize takes pixels.
        this.leftText.setTextSize(TypedValue.COMPLEX_UNIT_SP, imgSize);
    }

    //底部文字
    public void setBottomText(String bottomText) {
        this.bottomText.setText(bottomText);
        // Only GONE is switched to VISIBLE. A caller that set the text INVISIBLE keeps it hidden
        // while the text changes.
        if (this.bottomText.getVisibility() == View.GONE) {
            this.bottomText.setVisibility(VISIBLE);
        }
    }

    public void setBottomText(SpannableStringBuilder bottomText) {
        this.bottomText.setText(bottomText);
        if (this.bottomText.getVisibility() == View.GONE) {
            this.bottomText.setVisibility(VISIBLE);
        }
    }

    //底部占位符
    public void setBottomTextHint(String bottomTextHint) {
        this.bottomText.setHint(bottomTextHint);
        if (this.bottomText.getVisibility() == View.GONE) {
            this.bottomText.setVisibility(VISIBLE);
        }
    }

    //底部字体颜色
    public void setBottomTextColor(int bottomTextColor) {
        this.bottomText.setTextColor(bottomTextColor);
    }

    //底部字体大小
    public void setBottomTextSize(float imgSize) {
        this.bottomText.setTextSize(TypedValue.COMPLEX_UNIT_SP, imgSize);
    }

    public void setBottomTextMaxLines(Integer lines) {
        bottomText.setMaxLines(lines);
    }

    //右侧文字
    public void setRightText(String rightText) {
        this.rightText.setText(rightText);
        // Same GONE-only reveal as the bottom text.
        if (this.rightText.getVisibility() == View.GONE) {
            this.rightText.setVisibility(VISIBLE);
        }
    }

    public void setRightText(SpannableStringBuilder rightText) {
        this.rightText.setText(rightText);
        if (this.rightText.getVisibility() == View.GONE) {
            this.rightText.setVisibility(VISIBLE);
        }
    }

    //右侧占位符
    public void setRightTextHint(String rightTextHint) {
        this.rightText.setHint(rightTextHint);
        if (this.rightText.getVisibility() == View.GONE) {
            this.rightText.setVisibility(VISIBLE);
        }
    }

    //右侧字体颜色
    public void setRightTextColor(int rightTextColor) {
        this.rightText.setTextColor(rightTextColor);
    }

    //右侧字体大小
    public void setRightTextSize(float imgSize) {
        this.rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, imgSize);
    }

    public void setRightTextMaxLines(Integer lines) {
        rightText.setMaxLines(lines);
    }


    //图标尺寸
    public void setImgSize(float imgSize) {
        // Pixel units, to match getDimensionPixelSize in the attribute constructor.
        icon.setTextSize(TypedValue.COMPLEX_UNIT_PX, imgSize);
    }


    //底部分割线显示
    public void setBottomLineVisibility(int visibility) {
        bottomLine.setVisibility(visibility);
    }

    //顶部分割线显示
    public void setTopLineVisibility(int visibility) {
        topLine.setVisibility(visibility);
    }


    //右侧图标显示
    public void setRightIconVisibility(int visibility) {
        // With the right glyph GONE, the text's right padding becomes the public_margin dimension.
        // Otherwise the right padding is 5 dp, because the glyph sits beside the text. Left
        // padding is 10 dp and top and bottom are 5 dp in both cases.
        if (visibility == GONE) {
            rightText.setPadding(DensityUtil.dip2px(context.getApplicationContext(), 10), DensityUtil.dip2px(context.getApplicationContext(), 5), (int) context.getResources().getDimension(R.dimen.public_margin), DensityUtil.dip2px(context.getApplicationContext(), 5));
        } else {
            rightText.setPadding(DensityUtil.dip2px(context.getApplicationContext(), 10), DensityUtil.dip2px(context.getApplicationContext(), 5), DensityUtil.dip2px(context.getApplicationContext(), 5), DensityUtil.dip2px(context.getApplicationContext(), 5));
        }
        // Padding is set before visibility, and INVISIBLE counts as shown here, so it gets the 5
        // dp right padding.
        rightIcon.setVisibility(visibility);
    }

    //左侧勾选按钮显示
    public void setLeftSelectVisibility(int visibility) {
        leftSelect.setVisibility(visibility);
    }

    //左侧图标显示
    public void setLeftIconVisibility(int visibility) {
        icon.setVisibility(visibility);
    }

    /**
     * The getters return the child views themselves; changes made through them skip the visibility
     * and padding handling of the setters.
     */
    public TextView getIvIcon() {
        return icon;
    }

    public TextView getTvLeftText() {
        return leftText;
    }

    public TextView getTvRightText() {
        return rightText;
    }

    public TextView getLineTop() {
        return topLine;
    }

    public View getLineBottom() {
        return bottomLine;
    }

    public TextView getIvRight() {
        return rightIcon;
    }

    public TextView getIvSelect() {
        return leftSelect;
    }
}
