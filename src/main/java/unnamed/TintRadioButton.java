/*
 * A RadioButton that routes tinting to three helpers: one for the button drawable, one for the
 * background and one for compound drawables. An emoji helper also adjusts all-caps and input
 * filters. The constructor loads every helper from the same attributes and default style. Each
 * setter stores its value on the matching helper and reapplies the tint at once, and
 * drawableStateChanged reapplies the background and compound tints whenever the view state
 * changes.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.peltavan.android.full.user.R;

/**
 * A {@link RadioButton} which supports tinting of background, button and compound drawables.
 */

public class TintRadioButton extends RadioButton implements TintableButton, TintableCompoundDrawables {

    public final BackgroundTintHelper backgroundHelper;

    public final TextViewHelper compoundHelper;

    public final ButtonTintHelper buttonHelper;

    /**
     * Not final and created on demand, so setAllCaps or setFilters still get a helper if they are
     * reached before the constructor body has run.
     */
    public EmojiHelper emojiHelper;

    public TintRadioButton(Context context, AttributeSet attrs) {
        // Only an expression can run before the super call, so the static checkContext does the
        // context check inside the argument.
        super(checkContext(context), attrs, R.attr.radioButtonStyle);
        ThemeChecker.check(this, getContext());

        // Helpers are built after super returns; until then these fields are null, which is why
        // most overrides check for null.
        buttonHelper = new ButtonTintHelper(this);
        buttonHelper.loadFromAttributes(attrs, R.attr.radioButtonStyle);

        backgroundHelper = new BackgroundTintHelper(this);
        backgroundHelper.loadFromAttributes(attrs, R.attr.radioButtonStyle);

        compoundHelper = new TextViewHelper(this);
        compoundHelper.loadFromAttributes(attrs, R.attr.radioButtonStyle);
        getEmojiTextViewHelper().loadFromAttributes(attrs, R.attr.radioButtonStyle);
    }

    // Checks the context before it is handed to the super constructor.
    private static Context checkContext(Context context) {
        ContextChecker.check(context);
        return context;
    }

    @Override
    public final void drawableStateChanged() {
        // Super runs first so the drawable state is current before the tints are reapplied to it.
        super.drawableStateChanged();

        if (backgroundHelper != null) {
            backgroundHelper.applyBackgroundTint();
        }
        if (compoundHelper != null) {
            compoundHelper.applyCompoundDrawablesTints();
        }
    }

    public void setSupportBackgroundTintList(ColorStateList tintList) {
        if (backgroundHelper != null) {
            backgroundHelper.setSupportBackgroundTintList(tintList);
        }
    }

    public ColorStateList getSupportBackgroundTintList() {
        return backgroundHelper != null
                ? backgroundHelper.getSupportBackgroundTintList()
                : null;
    }

    public void setSupportBackgroundTintMode(PorterDuff.Mode tintMode) {
        if (backgroundHelper != null) {
            backgroundHelper.setSupportBackgroundTintMode(tintMode);
        }
    }

    public PorterDuff.Mode getSupportBackgroundTintMode() {
        return backgroundHelper != null
                ? backgroundHelper.getSupportBackgroundTintMode()
                : null;
    }

    @Override
    public void setBackgroundResource(int resid) {
        // The helper is told the resource id after super has set the background.
        super.setBackgroundResource(resid);
        if (backgroundHelper != null) {
            backgroundHelper.setBackgroundResource(resid);
        }
    }

    @Override
    public void setButtonDrawable(int resid) {
        // The id is resolved to a Drawable and sent through the Drawable overload so button
        // tinting is applied.
        setButtonDrawable(ByteUtils2.getDrawable(resid, getContext()));
    }

    @Override
    public void setSupportButtonTintList(ColorStateList tint) {
        // The tint list is stored, marked as set, and applied immediately.
        if (buttonHelper != null) {
            buttonHelper.buttonTintList = tint;
            buttonHelper.hasButtonTint = true;
            buttonHelper.applyButtonTint();
        }
    }

    @Override
    public ColorStateList getSupportButtonTintList() {
        return buttonHelper != null ? buttonHelper.buttonTintList : null;
    }

    @Override
    public void setButtonDrawable(Drawable buttonDrawable) {
        super.setButtonDrawable(buttonDrawable);
        if (buttonHelper != null) {
            // The flag alternates on each call: a call with it clear sets it and applies the tint,
            // and the next call clears it and returns without applying. This stops a repeated
            // apply.
            if (buttonHelper.skipNextApply) {
                buttonHelper.skipNextApply = false;
                return;
            }
            buttonHelper.skipNextApply = true;
            buttonHelper.applyButtonTint();
        }
    }

    @Override
    public void setSupportButtonTintMode(PorterDuff.Mode tintMode) {
        if (buttonHelper != null) {
            // The mode is stored, marked as set, and applied immediately, mirroring the tint-list
            // setter.
            buttonHelper.buttonTintMode = tintMode;
            buttonHelper.hasButtonTintMode = true;
            buttonHelper.applyButtonTint();
        }
    }

    public PorterDuff.Mode getSupportButtonTintMode() {
        return buttonHelper != null ? buttonHelper.buttonTintMode : null;
    }

    @Override
    public final void setCompoundDrawablesRelative(Drawable start, Drawable top,
            Drawable end, Drawable bottom) {
        // Compound tints are reapplied after every change to the compound drawables.
        super.setCompoundDrawablesRelative(start, top, end, bottom);
        if (compoundHelper != null) {
            compoundHelper.applyCompoundDrawablesTints();
        }
    }

    @Override
    public final void setCompoundDrawables(Drawable left, Drawable top,
            Drawable right, Drawable bottom) {
        super.setCompoundDrawables(left, top, right, bottom);
        if (compoundHelper != null) {
            compoundHelper.applyCompoundDrawablesTints();
        }
    }

    @Override
    public void setSupportCompoundDrawablesTintList(ColorStateList tint) {
        // The tint is stored on the helper and applied at once, with no null check on
        // compoundHelper.
        compoundHelper.setCompoundDrawableTintList(tint);
        compoundHelper.applyCompoundDrawablesTints();
    }

    public ColorStateList getSupportCompoundDrawablesTintList() {
        return compoundHelper.getCompoundDrawableTintList();
    }

    @Override
    public void setSupportCompoundDrawablesTintMode(PorterDuff.Mode tintMode) {
        compoundHelper.setCompoundDrawableTintMode(tintMode);
        compoundHelper.applyCompoundDrawablesTints();
    }

    public PorterDuff.Mode getSupportCompoundDrawablesTintMode() {
        return compoundHelper.getCompoundDrawableTintMode();
    }

    /**
     * Creates the emoji helper on first use and returns the same one afterwards.
     */
    private EmojiHelper getEmojiTextViewHelper() {
        if (emojiHelper == null) {
            emojiHelper = new EmojiHelper(this);
        }
        return emojiHelper;
    }

    @Override
    public void setAllCaps(boolean allCaps) {
        super.setAllCaps(allCaps);
        getEmojiTextViewHelper().setAllCaps(allCaps);
    }

    @Override
    public void setFilters(InputFilter[] filters) {
        // The array that super receives is the one returned by the emoji helper for the given
        // filters.
        super.setFilters(getEmojiTextViewHelper().getFilters(filters));
    }

    public void setEmojiCompatEnabled(boolean enabled) {
        getEmojiTextViewHelper().setEnabled(enabled);
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        // Unlike setBackgroundResource, a drawable set directly resets the background helper
        // instead of passing it an id.
        super.setBackgroundDrawable(background);
        if (backgroundHelper != null) {
            backgroundHelper.reset();
        }
    }
}
