/*
 * Builds the start area of a TextInputLayout: a horizontal row with a checkable icon button
 * followed by a prefix text view, set up from styled attributes in the constructor.
 * setStartIconDrawable shows or hides the icon. setStartIconVisible and updateVisibility keep the
 * row hidden unless the icon or the prefix is showing. updatePrefixPadding keeps the prefix
 * aligned with the EditText's padding, and runs again after every measure.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.peltavan.android.full.user.R;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

public final class StartIconView extends LinearLayout {
    /**
     * When true, the prefix stays hidden even if prefixText is set.
     */
    public boolean hintEnabled;
    public final TextInputLayout textInputLayout;
    public final CheckableImageButton startIconView = (CheckableImageButton) LayoutInflater.from(getContext()).inflate(R.layout.design_text_input_start_icon, this, false);
    public final PrefixTextView prefixTextView = new PrefixTextView(getContext());
    public ColorStateList startIconTintList;
    public PorterDuff.Mode startIconTintMode;
    public ImageView.ScaleType startIconScaleType;
    public View.OnLongClickListener startIconClickListener;
    public CharSequence prefixText;
    public int startIconSize;

    public StartIconView(TextInputLayout textInputLayout, StyledAttributes styledAttributes) {
        super(textInputLayout.getContext());
        this.textInputLayout = textInputLayout;
        // The row starts GONE and horizontal, wraps its width, matches its parent's height and
        // sits at the start edge. updateVisibility later decides whether it shows.
        setVisibility(8);
        setOrientation(0);
        setLayoutParams(new FrameLayout.LayoutParams(-2, -1, 8388611));
        if (ThemeResourceUtil.isLargeFontScale(getContext())) {
            ((ViewGroup.MarginLayoutParams) this.startIconView.getLayoutParams()).setMarginEnd(0);
        }
        // Clears the click and long-click listeners so the button starts with none. The listener
        // field is still null here, so IconUtils receives null both times.
        View.OnLongClickListener onLongClickListener = this.startIconClickListener;
        CheckableImageButton checkableImageButton = this.startIconView;
        checkableImageButton.setOnClickListener(null);
        IconUtils.setLongClickListener(checkableImageButton, onLongClickListener);
        this.startIconClickListener = null;
        CheckableImageButton checkableImageButton2 = this.startIconView;
        checkableImageButton2.setOnLongClickListener(null);
        IconUtils.setLongClickListener(checkableImageButton2, null);
        TypedArray typedArray = styledAttributes.attributes;
        if (typedArray.hasValue(70)) {
            this.startIconTintList = ThemeResourceUtil.resolveColorStateList(getContext(), styledAttributes, 70);
        }
        if (typedArray.hasValue(71)) {
            this.startIconTintMode = TintModeUtil.parseTintMode(typedArray.getInt(71, -1), null);
        }
        if (typedArray.hasValue(67)) {
            setStartIconDrawable(styledAttributes.getDrawable(67));
            if (typedArray.hasValue(66)) {
                setStartIconContentDescription(typedArray.getText(66));
            }
            // The checkable flag defaults to true and is read only when an icon drawable attribute
            // is present.
            this.startIconView.setCheckable(typedArray.getBoolean(65, true));
        }
        int dimensionPixelSize = typedArray.getDimensionPixelSize(68, getResources().getDimensionPixelSize(R.dimen.mtrl_min_touch_target_size));
        // A negative size is rejected, and the default is the minimum touch target size. A changed
        // size becomes both the minimum width and the minimum height.
        if (dimensionPixelSize < 0) {
            ErrorLog3.throwIllegalArgument("startIconSize cannot be less than 0");
            throw null;
        }
        if (dimensionPixelSize != this.startIconSize) {
            this.startIconSize = dimensionPixelSize;
            CheckableImageButton checkableImageButton3 = this.startIconView;
            checkableImageButton3.setMinimumWidth(dimensionPixelSize);
            checkableImageButton3.setMinimumHeight(dimensionPixelSize);
        }
        if (typedArray.hasValue(69)) {
            ImageView.ScaleType scaleType = IconUtils.toScaleType(typedArray.getInt(69, -1));
            this.startIconScaleType = scaleType;
            this.startIconView.setScaleType(scaleType);
        }
        this.prefixTextView.setVisibility(8);
        this.prefixTextView.setId(R.id.textinput_prefix_text);
        this.prefixTextView.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
        this.prefixTextView.setAccessibilityLiveRegion(1);
        this.prefixTextView.setTextAppearance(typedArray.getResourceId(61, 0));
        if (typedArray.hasValue(62)) {
            this.prefixTextView.setTextColor(styledAttributes.getColorStateList(62));
        }
        CharSequence text = typedArray.getText(60);
        // An empty prefix is stored as null so updateVisibility treats it as absent, while the
        // view still receives the text.
        this.prefixText = TextUtils.isEmpty(text) ? null : text;
        this.prefixTextView.setText(text);
        updateVisibility();
        addView(this.startIconView);
        addView(this.prefixTextView);
        this.startIconView.setOnFocusableChangedListener(new RecordSuccessHandler(this));
    }

    /**
     * Returns how far the text starts from the row's start edge. Example: padding 4, a visible
     * icon 48 wide with end margin 8 and prefix padding 0 give 60; with the icon hidden the result
     * is 4.
     */
    public final int getStartIconOffset() {
        int measuredWidth;
        CheckableImageButton checkableImageButton = this.startIconView;
        if (checkableImageButton.getVisibility() == 0) {
            measuredWidth = checkableImageButton.getMeasuredWidth() + ((ViewGroup.MarginLayoutParams) checkableImageButton.getLayoutParams()).getMarginEnd();
        } else {
            measuredWidth = 0;
        }
        return getPaddingStart() + measuredWidth + this.prefixTextView.getPaddingStart();
    }

    public final void setStartIconContentDescription(CharSequence charSequence) {
        CheckableImageButton checkableImageButton = this.startIconView;
        // Compared by reference, so passing the same object again does nothing.
        if (checkableImageButton.getContentDescription() != charSequence) {
            checkableImageButton.setContentDescription(charSequence);
            IconUtils.setContentDescription(checkableImageButton, this.startIconClickListener, charSequence);
        }
    }

    public final void setStartIconDrawable(Drawable drawable) {
        CheckableImageButton checkableImageButton = this.startIconView;
        checkableImageButton.setImageDrawable(drawable);
        // A null drawable hides the icon and clears its listeners and content description.
        // Otherwise the tint is applied before the icon is shown, and the tint state after.
        if (drawable == null) {
            setStartIconVisible(false);
            View.OnLongClickListener onLongClickListener = this.startIconClickListener;
            CheckableImageButton checkableImageButton2 = this.startIconView;
            checkableImageButton2.setOnClickListener(null);
            IconUtils.setLongClickListener(checkableImageButton2, onLongClickListener);
            this.startIconClickListener = null;
            CheckableImageButton checkableImageButton3 = this.startIconView;
            checkableImageButton3.setOnLongClickListener(null);
            IconUtils.setLongClickListener(checkableImageButton3, null);
            setStartIconContentDescription(null);
            return;
        }
        ColorStateList colorStateList = this.startIconTintList;
        PorterDuff.Mode mode = this.startIconTintMode;
        TextInputLayout textInputLayout = this.textInputLayout;
        IconUtils.applyIconTint(textInputLayout, checkableImageButton, colorStateList, mode);
        setStartIconVisible(true);
        IconUtils.applyIconTintState(textInputLayout, checkableImageButton, this.startIconTintList);
    }

    public final void setStartIconVisible(boolean visible) {
        View view = this.startIconView;
        // Acts only on a real change. Before an icon that holds focus is hidden, focus moves to
        // the EditText so it is not left on a GONE view. Padding and row visibility are then
        // recomputed.
        if ((view.getVisibility() == 0) != visible) {
            if (!visible && view.hasFocus()) {
                View editText = this.textInputLayout.getEditText();
                if (editText != null) {
                    editText.requestFocus();
                }
            }
            view.setVisibility(!visible ? 8 : 0);
            updatePrefixPadding();
            updateVisibility();
        }
    }

    public final void updatePrefixPadding() {
        TextInputLayout textInputLayout = this.textInputLayout;
        EditText editText = textInputLayout.e;
        // Nothing is done until the layout has an EditText.
        if (editText == null) {
            return;
        }
        // With the icon visible, the prefix needs no start padding. Otherwise it copies the
        // EditText's start padding so the prefix lines up with the text. Top and bottom follow the
        // EditText's compound padding.
        int paddingStart = this.startIconView.getVisibility() == 0 ? 0 : editText.getPaddingStart();
        int compoundPaddingTop = editText.getCompoundPaddingTop();
        int dimensionPixelSize = getContext().getResources().getDimensionPixelSize(R.dimen.material_input_text_to_prefix_suffix_padding);
        int compoundPaddingBottom = editText.getCompoundPaddingBottom();
        PrefixTextView prefixTextView = this.prefixTextView;
        prefixTextView.setPaddingRelative(paddingStart, compoundPaddingTop, dimensionPixelSize, compoundPaddingBottom);
    }

    public final void updateVisibility() {
        int visibility = 0;
        int prefixVisibility = (this.prefixText == null || this.hintEnabled) ? 8 : 0;
        // The row is hidden only when neither the icon nor the prefix is visible.
        if (this.startIconView.getVisibility() != 0 && prefixVisibility != 0) {
            visibility = 8;
        }
        setVisibility(visibility);
        this.prefixTextView.setVisibility(prefixVisibility);
        this.textInputLayout.s();
    }

    @Override
    public final void onMeasure(int i, int i2) {
        // Padding is recomputed after every measure so the prefix follows the EditText's current
        // padding.
        super.onMeasure(i, i2);
        updatePrefixPadding();
    }
}
