/*
 * Reads colour state lists and drawables from styled attributes, preferring a resource-id lookup
 * over the array's own conversion, and checks the font scale.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

public final class ThemeResourceUtil {

    /**
     * Loads by resource id through ColorResourceLoader. It falls back to the TypedArray when the
     * attribute is absent, holds an inline value (id 0), or the loader returns null.
     */
    public static ColorStateList getColorStateList(Context context,TypedArray typedArray,int index)
    {
        if (typedArray.hasValue(index))
        {
            final int resourceId = typedArray.getResourceId(index,0);
            if (resourceId != 0)
            {
                final ColorStateList colorStateList = ColorResourceLoader.load(resourceId,context);
                if (colorStateList != null)
                {
                   return colorStateList;
                }
            }
        }

        return typedArray.getColorStateList(index);
    }

    /**
     * Same lookup as above, but reads the id from the wrapped TypedArray and falls back through
     * the wrapper's own getColorStateList.
     */
    public static ColorStateList resolveColorStateList(Context context,StyledAttributes tintTypedArray,int index)
    {
        final TypedArray typedArray = tintTypedArray.wrapped;
        if (typedArray.hasValue(index))
        {
            final int resourceId = typedArray.getResourceId(index,0);
            if (resourceId != 0)
            {
                final ColorStateList colorStateList = ColorResourceLoader.load(resourceId,context);
                if (colorStateList != null)
                {
                    return colorStateList;
                }
            }
        }

        return tintTypedArray.getColorStateList(index);
    }

    /**
     * Loads by resource id through ByteUtils2.getDrawable. It falls back to the TypedArray in the
     * same three cases as the colour lookups.
     */
    public static Drawable getDrawable(Context context,TypedArray typedArray,int index)
    {
        if (typedArray.hasValue(index))
        {
            final int resourceId = typedArray.getResourceId(index,0);
            if (resourceId != 0)
            {
                final Drawable drawable = ByteUtils2.getDrawable(resourceId,context);
                if (drawable != null)
                {
                    return drawable;
                }
            }
        }
        return typedArray.getDrawable(index);
    }
    /**
     * The threshold is inclusive: a font scale of 1.3 counts as large, while 1.15 does not.
     */
    public static boolean isLargeFontScale(Context context)
    {
        return context.getResources().getConfiguration().fontScale >= 1.3F;
    }

}
