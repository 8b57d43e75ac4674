/*
 * Holds the look of one calendar day cell: it is read once from a style resource and then applied
 * to a TextView. from() reads the insets, three colour lists, a stroke width and a shape model out
 * of the styled attributes. applyTo() builds a filled, stroked shape background and wraps it in a
 * ripple masked by a second shape with the same outline. It then sets the whole drawable, inset,
 * as the view's background.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;
import android.widget.TextView;

public final class CalendarItemStyle {
    public final Rect insets;
    public final ColorStateList textColor;
    public final ColorStateList fillColor;
    public final ColorStateList strokeColor;
    public final int strokeWidth;
    public final ShapeAppearanceModel shapeModel;

    public CalendarItemStyle(ColorStateList colorStateList, ColorStateList colorStateList2, ColorStateList colorStateList3, int i, ShapeAppearanceModel shapeAppearanceModel, Rect rect) {
        // Negative insets are rejected up front. The rect is stored by reference, not copied, so
        // later edits to it show up in this style.
        Checks.requireNonNegative(rect.left);
        Checks.requireNonNegative(rect.top);
        Checks.requireNonNegative(rect.right);
        Checks.requireNonNegative(rect.bottom);
        this.insets = rect;
        this.textColor = colorStateList2;
        this.fillColor = colorStateList;
        this.strokeColor = colorStateList3;
        this.strokeWidth = i;
        this.shapeModel = shapeAppearanceModel;
    }

    public static CalendarItemStyle from(int i, Context context) {
        // A style resource id of zero is refused with this message before any attribute is read.
        Checks.require("Cannot create a CalendarItemStyle with a styleResId of 0", i != 0);
        TypedArray typedArrayObtainStyledAttributes = context.obtainStyledAttributes(i, Styleables.CALENDAR_ITEM);
        // Attribute indexes map as left 0, top 2, right 1, bottom 3. Any missing value defaults to
        // 0 pixels.
        Rect rect = new Rect(typedArrayObtainStyledAttributes.getDimensionPixelOffset(0, 0), typedArrayObtainStyledAttributes.getDimensionPixelOffset(2, 0), typedArrayObtainStyledAttributes.getDimensionPixelOffset(1, 0), typedArrayObtainStyledAttributes.getDimensionPixelOffset(3, 0));
        ColorStateList colorStateList = ThemeResourceUtil.getColorStateList(context, typedArrayObtainStyledAttributes, 4);
        ColorStateList colorStateList2 = ThemeResourceUtil.getColorStateList(context, typedArrayObtainStyledAttributes, 9);
        ColorStateList colorStateList3 = ThemeResourceUtil.getColorStateList(context, typedArrayObtainStyledAttributes, 7);
        int dimensionPixelSize = typedArrayObtainStyledAttributes.getDimensionPixelSize(8, 0);
        // The shape model is built from the two resource ids at indexes 5 and 6, each of which
        // defaults to 0 when absent.
        ShapeAppearanceModel shapeAppearanceModelA = ShapeAppearanceModel.builder(context, typedArrayObtainStyledAttributes.getResourceId(5, 0), typedArrayObtainStyledAttributes.getResourceId(6, 0)).build();
        // Recycling happens only after every value has been read, since a recycled TypedArray must
        // not be used again.
        typedArrayObtainStyledAttributes.recycle();
        return new CalendarItemStyle(colorStateList, colorStateList2, colorStateList3, dimensionPixelSize, shapeAppearanceModelA, rect);
    }

    public final void applyTo(TextView textView) {
        ShapeBackground background = new ShapeBackground();
        ShapeBackground mask = new ShapeBackground();
        background.setShapeAppearanceModel(this.shapeModel);
        mask.setShapeAppearanceModel(this.shapeModel);
        background.setFillColor(this.fillColor);
        float f = this.strokeWidth;
        // The stroke width is written straight into the drawable's state, so invalidateSelf is
        // needed to force a redraw.
        background.state.strokeWidth = f;
        background.invalidateSelf();
        ShapeBackground.State state = background.state;
        ColorStateList colorStateList = state.strokeColor;
        ColorStateList colorStateList2 = this.strokeColor;
        // The stroke colour is replaced only when it is a different object. onStateChange then
        // re-resolves colours against the drawable's current state.
        if (colorStateList != colorStateList2) {
            state.strokeColor = colorStateList2;
            background.onStateChange(background.getState());
        }
        ColorStateList colorStateList3 = this.textColor;
        textView.setTextColor(colorStateList3);
        // The ripple uses the text colour at alpha 30 out of 255, and the mask keeps the ripple
        // inside the shape's outline.
        RippleDrawable rippleDrawable = new RippleDrawable(colorStateList3.withAlpha(30), background, mask);
        Rect rect = this.insets;
        // The insets shrink the drawn background inside the view's bounds by the stored left, top,
        // right and bottom amounts.
        textView.setBackground(new InsetDrawable(rippleDrawable, rect.left, rect.top, rect.right, rect.bottom));
    }
}
