package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.peltavan.android.full.user.R;

public final class ThemeOverlayUtils {
  /**
   * Index 0 is the framework attribute and index 1 the app one; applyOverlay reads them by
   * position and prefers index 0.
   */
  public static final int[] THEME_ATTRS =
      new int[] {
          // Check the framework attr in case it has been set
          android.R.attr.theme,
          R.attr.theme
      };

  public static final int[] OVERLAY_ATTRS =
          new int[] {
                  R.attr.materialThemeOverlay
          };

  /**
   * Wraps the given context with the theme overlay specified in the given attributes.
   */
  public static Context wrapContext(
      Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    // With no custom attributes, only the overlay and the view's theme are applied.
    return applyOverlay(defStyleAttr, defStyleRes, context, attrs, new int[0]);
  }

  /**
   * Returns the context unchanged when no materialThemeOverlay is set or the context already wraps
   * that overlay. Otherwise it wraps it and force-applies custom styles, then the view's theme, so
   * later styles win.
   */
  public static Context applyOverlay(
      int defStyleAttr,
      int defStyleRes,
      Context context,
      AttributeSet attrs,
      int[] customAttributeIds) {
    int personalizationTheme;
    TypedArray a =
            context.obtainStyledAttributes(
                    attrs, OVERLAY_ATTRS, defStyleAttr, defStyleRes);
    personalizationTheme = a.getResourceId(0, 0);
    a.recycle();

    // We wrap the Context instance if there is a personalization theme value we need to
    // apply here and the Context instance does not already hold that theme overlay.
    boolean shouldWrap =
            personalizationTheme != 0
                    && !(context instanceof ThemedContextWrapper
                            && ((ThemedContextWrapper) context).themeResId == personalizationTheme);
    if (shouldWrap) {
      ThemedContextWrapper wrappedContext = new ThemedContextWrapper(context, personalizationTheme);
      // One slot per custom ID; a 0 means unset and is skipped below.
      int[][] customAttributeValues = new int[customAttributeIds.length][1];
      if (customAttributeIds.length > 0) {
        // Collect custom attributes.
        TypedArray customAttributes = context.obtainStyledAttributes(attrs, customAttributeIds, defStyleAttr, defStyleRes);
          for (int index = 0; index < customAttributeIds.length; index++) {
              customAttributeValues[index][0] = customAttributes.getResourceId(index, 0);
        }
        customAttributes.recycle();
      }

      // Apply custom attributes.
        for (int[] id : customAttributeValues) {
            if (id[0] != 0) {
                wrappedContext.getTheme().applyStyle(id[0], true);
            }
        }

      // Read without a default style attribute or style resource, unlike the overlay lookup above.
      TypedArray themeAttributes = context.obtainStyledAttributes(attrs, THEME_ATTRS);
      int frameworkStyleResId = themeAttributes.getResourceId(0, 0);
      int materialStyleResId = themeAttributes.getResourceId(1, 0);
      themeAttributes.recycle();

      int styleResId = frameworkStyleResId != 0 ? frameworkStyleResId : materialStyleResId;

      // Applied last with force, so this theme overrides the overlay and custom styles.
      if (styleResId != 0) {
        wrappedContext.getTheme().applyStyle(styleResId, true);
      }

      return wrappedContext;
    }

    return context;
  }
}
