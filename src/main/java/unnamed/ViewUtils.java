/*
 * Static facade that picks a view-helper implementation once, at class load: ViewImplApi29 on API
 * 29 and above, ViewUtilsApi28 below that. Bounds, view-order and transition-alpha calls are all
 * routed through that implementation. TRANSLATION_ALPHA exposes transition alpha as an animatable
 * Float property backed by the same implementation.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Build;
import android.util.Property;
import android.view.View;

public final class ViewUtils {
    public static ViewUtilsApi28 impl;

    static {
        if (Build.VERSION.SDK_INT >= 29) {
            impl = new ViewImplApi29();
        } else {
            impl = new ViewUtilsApi28();
        }
        TRANSLATION_ALPHA = new TranslationAlphaProperty();
        // Builds a Property that reads and writes a View's clip bounds as a Rect.
        new Property(Rect.class, "clipBounds") {
            public final Object get(Object obj) {
                return ((View)obj).getClipBounds();
            }

            public final void set(Object obj, Object obj1) {
                ((View)obj).setClipBounds((Rect)obj1);
            }
        };
    }

    public static void setLeftTopRightBottom(View view, int i, int j, int k, int l) {
        ViewUtils.impl.setLeftTopRightBottom(view, i, j, k, l);
    }

    public static void setViewOrder(int i, View view) {
        // The int comes first in this method's parameters and is passed on to impl.setViewFlags.
        ViewUtils.impl.setViewFlags(i, view);
    }

    public static final TranslationAlphaProperty TRANSLATION_ALPHA;


    static final class TranslationAlphaProperty extends Property {

        public final Object get(Object obj) {
            View view = (View)obj;
            return ViewUtils.impl.getTransitionAlpha(view);
        }

        public final void set(Object obj, Object obj1) {
            View view = (View)obj;
            // The value must be a Float; any other type fails the cast.
            float f = ((Float)obj1).floatValue();
            ViewUtils.impl.setTransitionAlpha(view, f);
        }

        TranslationAlphaProperty() {
            super(Float.class, "translationAlpha");
        }
    }
}
