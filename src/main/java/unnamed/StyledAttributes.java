/*
 * Wraps a TypedArray with its Context. Colour, drawable and font lookups first resolve a resource
 * id through resource-aware loaders and fall back to the TypedArray itself. Instances come from
 * obtain or the constructor, and recycle should be called after the last read, since the
 * underlying TypedArray must not be used once recycled.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;

public final class StyledAttributes {
    public final Context context;
    public final TypedArray attributes;
    /**
     * Created on the first getFont call that finds a font id, then reused by later calls.
     */
    public TypedValue tempValue;

    public StyledAttributes(Context context, TypedArray typedArray) {
        this.context = context;
        this.attributes = typedArray;
    }

    public static StyledAttributes obtain(
            int def_style_attr, int def_style_res, Context context, AttributeSet attrs, int[] attrs_resource_ids) {

        // The default style attribute and resource are passed in that order after the attribute
        // ids.
        TypedArray typedArray = context.obtainStyledAttributes(
                attrs, attrs_resource_ids, def_style_attr, def_style_res);

        return new StyledAttributes(context, typedArray);
    }

    /**
     * A nonzero resource id goes through vg1.b; a zero id or a null result falls back to the
     * TypedArray, which also covers inline colour values.
     */
    public final ColorStateList getColorStateList(int index) {
        if (attributes.hasValue(index)) {
            int resourceId = attributes.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList value = vg1.b(resourceId, context);
                if (value != null) {
                    return value;
                }
            }
        }
        return attributes.getColorStateList(index);
    }

    public final Drawable getDrawable(int index) {
        if (attributes.hasValue(index)) {
            int resourceId = attributes.getResourceId(index, 0);
            if (resourceId != 0) {
                // A nonzero resource id goes through ByteUtils2.getDrawable with no TypedArray
                // fallback; only a zero id or an unset index reaches getDrawable on the
                // TypedArray.
                return ByteUtils2.getDrawable(resourceId, context);
            }
        }
        return attributes.getDrawable(index);
    }

    /**
     * Unlike getDrawable, returns null when the index is unset or holds no resource reference.
     */
    public final Drawable getCachedDrawable(int i) {
        if (attributes.hasValue(i)) {
            int id = attributes.getResourceId(i, 0);
            if (id != 0) {
                DrawableCache drawableCache = DrawableCache.getInstance();
                Drawable drawable;
                // The load runs while holding the shared cache's monitor, so concurrent callers
                // take turns.
                synchronized (drawableCache) {
                    drawable = drawableCache.resourceManager.loadDrawable(context, id, true);
                }
                return drawable;
            }
        }
        return null;
    }

    public final Typeface getFont(int index, int styleValue, FontResultCallback fontResultCallback) {
        // A zero font id, whether the index is unset or not a resource, returns null.
        int fontId = attributes.getResourceId(index, 0);
        if (fontId != 0) {
            if (this.tempValue == null) {
                this.tempValue = new TypedValue();
            }
            ThreadLocal<TypedValue> typedValueCache = FontLoader3.typedValueCache;
            // Fonts are not loaded for a restricted context.
            if (!context.isRestricted()) {
                // Loads through FontLoader3 with the reused TypedValue, the requested style and
                // the callback.
                return FontLoader3.loadFont(context, fontId, this.tempValue, styleValue, fontResultCallback, true, false);
            }
        }
        return null;
    }

    public final void recycle() {
        // After this call no other accessor on this instance may be used.
        this.attributes.recycle();
    }
}
