/*
 * Keeps a view's background tint in step with its attributes and with runtime calls.
 * loadFromAttributes reads the background resource, tint list and tint mode from styled
 * attributes; setBackgroundResource and reset refresh the resource-derived tint in backgroundTint,
 * and the setSupport methods write internalTint. Every change ends in applyBackgroundTint, which
 * tints the current background drawable. It prefers the view's own platform tint when
 * backgroundTint is set, then internalTint, then backgroundTint. tempTint is a scratch config
 * reused across calls, so that method does not allocate each time.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import java.util.WeakHashMap;

public final class BackgroundTintHelper {
    /**
     * Tint looked up from the background resource id through the tint manager; null when that
     * resource has no tint list or after reset.
     */
    public TintConfig backgroundTint;
    /**
     * -1 means no background resource is recorded; reset puts it back to -1.
     */
    public int backgroundResId = -1;
    public final View view;
    public final DrawableCache tintManager;
    /**
     * Tint set through setSupportBackgroundTintList or setSupportBackgroundTintMode; in
     * applyBackgroundTint it wins over backgroundTint.
     */
    public TintConfig internalTint;
    /**
     * Scratch config refilled from the view's platform tint on each apply; it is created once and
     * then reused.
     */
    public TintConfig tempTint;

    public BackgroundTintHelper(View view) {
        this.view = view;
        this.tintManager = DrawableCache.get();
    }

    public final void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        Context context = this.view.getContext();
        int[] attrsArray = Styleables.viewBackground;
        StyledAttributes styledAttrs = StyledAttributes.obtain(defStyleAttr, 0, context, attrs, attrsArray);
        TypedArray typedArray = styledAttrs.attributes;
        View view = this.view;
        ViewSupport.saveAttributeData(view, view.getContext(), attrsArray, attrs, styledAttrs.attributes, defStyleAttr, 0);

        try {
            // Index 0 of viewBackground is the background resource; if the cache has a tint list
            // for it, that list becomes backgroundTint.
            if (typedArray.hasValue(0)) {
                backgroundResId = typedArray.getResourceId(0, -1);
                DrawableCache cache = tintManager;
                Context context2 = view.getContext();
                int resId = backgroundResId;
                ColorStateList tintList;

                // Lookups through the shared cache's resource manager are made while holding the
                // cache's lock, here and in setBackgroundResource.
                synchronized (cache) {
                    tintList = cache.resourceManager.getTintList(resId, context2);
                }
                if (tintList != null) {
                    setInternalBackgroundTint(tintList);
                }
            }

            // Indices 1 and 2 hold the tint list and tint mode, which go straight to the view's
            // platform tint; applyBackgroundTint later reads them back from the view.
            if (typedArray.hasValue(1)) {
                view.setBackgroundTintList(styledAttrs.getColorStateList(1));
            }

            if (typedArray.hasValue(2)) {
                view.setBackgroundTintMode(TintModeParser.parseTintMode(typedArray.getInt(2, -1), null));
            }

        } finally {
            // Recycled in finally so the typed array is released even when a lookup or a setter
            // throws.
            styledAttrs.recycle();
        }
    }

    /**
     * Forgets the resource id and drops backgroundTint while leaving internalTint as it is; the
     * tint is applied twice, once inside setInternalBackgroundTint and once here.
     */
    public final void reset() {
        backgroundResId = -1;
        setInternalBackgroundTint(null);
        applyBackgroundTint();
    }

    public final void setBackgroundResource(int resId) {
        backgroundResId = resId;
        DrawableCache cache = tintManager;
        ColorStateList tintList;
        // With a null cache tintList stays null, which clears backgroundTint.
        if (cache != null) {
            Context context = view.getContext();
            synchronized (cache) {
                tintList = cache.resourceManager.getTintList(resId, context);
            }
        } else {
            tintList = null;
        }
        setInternalBackgroundTint(tintList);
        applyBackgroundTint();
    }

    /**
     * A non-null list reuses or creates backgroundTint and sets hasTint; null discards the config
     * entirely, so applyBackgroundTint skips every branch that needs it.
     */
    public final void setInternalBackgroundTint(ColorStateList tintList) {
        if (tintList != null) {
            if (backgroundTint == null) {
                backgroundTint = new TintConfig();
            }

            backgroundTint.tintList = tintList;
            backgroundTint.hasTint = true;
        } else {
            backgroundTint = null;
        }

        applyBackgroundTint();
    }

    /**
     * hasTint is set even when tint is null, so internalTint stays non-null and keeps priority
     * over backgroundTint.
     */
    public final void setSupportBackgroundTintList(ColorStateList tint) {
        if (internalTint == null) {
            internalTint = new TintConfig();
        }

        internalTint.tintList = tint;
        internalTint.hasTint = true;
        applyBackgroundTint();
    }

    /**
     * Returns only the support tint; the resource-derived backgroundTint is never returned here.
     */
    public final ColorStateList getSupportBackgroundTintList() {
        return internalTint != null ? internalTint.tintList : null;
    }

    /**
     * Sets applyTint for the mode independently of the list flag; list and mode share the one
     * internalTint config.
     */
    public final void setSupportBackgroundTintMode(PorterDuff.Mode tintMode) {
        if (internalTint == null) {
            internalTint = new TintConfig();
        }

        internalTint.tintMode = tintMode;
        internalTint.applyTint = true;
        applyBackgroundTint();
    }

    public final PorterDuff.Mode getSupportBackgroundTintMode() {
        return internalTint != null ? internalTint.tintMode : null;
    }

    /**
     * Without a background drawable nothing is tinted.
     */
    public final void applyBackgroundTint() {
        Drawable background = view.getBackground();
        if (background != null) {
            if (backgroundTint != null) {
                if (tempTint == null) {
                    tempTint = new TintConfig();
                }

                TintConfig config = tempTint;
                // Clears the scratch config so flags from an earlier call cannot carry over into
                // this one.
                config.tintList = null;
                config.hasTint = false;
                config.tintMode = null;
                config.applyTint = false;
                View view = this.view;
                WeakHashMap<View, ViewPropertyValue> viewProperties = ViewSupport.viewProperties;
                ColorStateList tintList = view.getBackgroundTintList();
                if (tintList != null) {
                    config.hasTint = true;
                    config.tintList = tintList;
                }

                PorterDuff.Mode tintMode = view.getBackgroundTintMode();
                if (tintMode != null) {
                    config.applyTint = true;
                    config.tintMode = tintMode;
                }

                TintConfig tempConfig = tempTint;
                // The view's platform tint only takes over when backgroundTint exists and the view
                // reports a tint list or mode; otherwise control falls through to the fallbacks
                // below.
                if (tempConfig.hasTint || tempConfig.applyTint) {
                    DrawableCache.tintDrawable(background, tempConfig, view.getDrawableState());
                    return;
                }
            }

            // Fallback order is internalTint, then backgroundTint; with neither, the drawable is
            // left as it is.
            if (internalTint != null) {
                DrawableCache.tintDrawable(background, internalTint, view.getDrawableState());
            } else if (backgroundTint != null) {
                DrawableCache.tintDrawable(background, backgroundTint, view.getDrawableState());
            }

        }
    }
}
