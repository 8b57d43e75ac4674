/*
 * Rounds drawables only when RoundingParams mode is BITMAP_ONLY, replacing bitmap, nine-patch and
 * color drawables with rounded counterparts that are configured from the params. For delegating
 * wrappers, maybeWrapDrawable descends to the innermost ChildDrawableHolder and gives it a
 * transparent placeholder through wrapDrawable(Drawable). It then rounds the drawable that call
 * returns and hands the rounded one back to the same holder. wrapWithOverlay separately layers an
 * overlay when both of its arguments are non-null.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;

public final class DrawableWrapperUtils {

    /**
     * Color 0 is fully transparent ARGB. This single shared instance is the placeholder given to
     * holders in maybeWrapDrawable.
     */
    public static final ColorDrawable transparentDrawable = new ColorDrawable(0);

    /**
     * Copies corner radii, padding, border width with alignAsGravity, and overlay color onto the
     * holder, then calls invalidate, update and reset in that order.
     */
    public static void applyRoundingParams(final RoundedDrawable holder, final RoundingParams roundingParams) {
        holder.setCornerRadii(roundingParams.cornerRadii);
        holder.setPadding(roundingParams.padding);
        final int alignAsGravity = roundingParams.alignAsGravity;
        holder.setBorder(roundingParams.borderWidth, alignAsGravity);
        holder.setOverlayColor(roundingParams.overlayColor);
        holder.invalidate();
        holder.update();
        holder.reset();
    }

    public static Drawable maybeWrapDrawable(final Drawable drawable, final RoundingParams roundingParams, final Resources resources) {
        try {
            LazyInitializer.trace();
            // A null drawable, null params or any mode other than BITMAP_ONLY returns the input
            // untouched.
            if (drawable == null || roundingParams == null || roundingParams.mode != RoundingParams.Mode.BITMAP_ONLY) {
                return drawable;
            }
            if (drawable instanceof DelegatingDrawable) {
                ChildDrawableHolder wrappedWrapper = (DelegatingDrawable) drawable;
                // walk down to the innermost holder
                while (true) {
                    Drawable internalDrawable = wrappedWrapper.wrapDrawable();
                    // The loop stops when a holder returns itself, which keeps it from spinning
                    // forever, or when the child is not itself a holder.
                    if (internalDrawable == wrappedWrapper || !(internalDrawable instanceof ChildDrawableHolder)) {
                        break;
                    }
                    ChildDrawableHolder internalWrapper = (ChildDrawableHolder) internalDrawable;
                    wrappedWrapper = internalWrapper;
                    continue;
                }
                ChildDrawableHolder targetWrapper = wrappedWrapper;
                Drawable targetDrawable = DrawableWrapperUtils.transparentDrawable;
                // The value returned by this call is the drawable that gets rounded below.
                Drawable disguised = targetWrapper.wrapDrawable(targetDrawable);
                Drawable rounded = DrawableWrapperUtils.createRoundedDrawable(disguised, roundingParams, resources);
                disguised = wrappedWrapper.wrapDrawable(rounded);
                // The outer wrapper is returned, because the rounded drawable now sits inside its
                // innermost holder.
                return drawable;
            }
            return DrawableWrapperUtils.createRoundedDrawable(drawable, roundingParams, resources);
        } finally {
            LazyInitializer.trace();
        }
    }

    /**
     * Picks a rounded type by the drawable's class: a bitmap keeps its bitmap and paint, a
     * nine-patch is wrapped in ClippedDrawable, and a color drawable passes only its color. Any
     * other type is logged with a warning and returned unrounded.
     */
    public static Drawable createRoundedDrawable(final Drawable drawable, final RoundingParams roundingParams, final Resources resources) {
        if (drawable instanceof BitmapDrawable) {
            final BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            Bitmap bitmap = bitmapDrawable.getBitmap();
            Paint paint = bitmapDrawable.getPaint();
            RoundedBitmapDrawable roundedBitmapDrawable = new RoundedBitmapDrawable(resources, bitmap, paint);
            DrawableWrapperUtils.applyRoundingParams(roundedBitmapDrawable, roundingParams);
            return roundedBitmapDrawable;
        } else if (drawable instanceof NinePatchDrawable) {
            final NinePatchDrawable ninePatchDrawable = (NinePatchDrawable) drawable;
            final ClippedDrawable children = new ClippedDrawable(ninePatchDrawable);
            DrawableWrapperUtils.applyRoundingParams(children, roundingParams);
            return children;
        } else if (drawable instanceof ColorDrawable) {
            final int color = ((ColorDrawable) drawable).getColor();
            final RoundedColorDrawable children2 = new RoundedColorDrawable(color);
            DrawableWrapperUtils.applyRoundingParams(children2, roundingParams);
            return children2;
        }
        LogUtil.logWarningTag("WrappingUtils", "Don't know how to round that drawable: %s", drawable);
        return drawable;
    }

    /**
     * Wraps the drawable in an OverlayDrawable only when both arguments are non-null; otherwise
     * the drawable comes back as given, possibly null.
     */
    public static Drawable wrapWithOverlay(final Drawable drawable, final TypefaceCallback customOverlay) {
        LazyInitializer.trace();
        if (drawable != null && customOverlay != null) {
            OverlayDrawable overlayDrawable = new OverlayDrawable(drawable, customOverlay);
            LazyInitializer.trace();
            return overlayDrawable;
        }
        LazyInitializer.trace();
        return drawable;
    }
}
