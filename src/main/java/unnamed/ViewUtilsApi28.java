/*
 * Sets view flags on a view. On API 28 it writes View's mViewFlags field through reflection,
 * looked up once. On other versions it calls ViewTransitions.setTransitionVisibility until that
 * method is found missing.
 */
package unnamed;

import android.os.Build;
import android.util.Log;
import android.view.View;

import java.lang.reflect.Field;

public class ViewUtilsApi28 extends ViewSupport {

    public static boolean useSystemFlags = true;

    public void setViewFlags(int flags, View target) {
        if (Build.VERSION.SDK_INT == 28) {
            // unusedFlag records the lookup even when the field is absent, so a failed lookup is
            // not retried.
            if (!unusedFlag) {
                try {
                    Field field = View.class.getDeclaredField("mViewFlags");
                    leftTopField = field;
                    field.setAccessible(true);
                } catch (NoSuchFieldException e) {
                    Log.i("ViewUtilsApi19", "fetchViewFlagsField: ");
                }
                unusedFlag = true;
            }
            Field viewFlagsField = leftTopField;
            if (viewFlagsField != null) {
                try {
                    int currentFlags = viewFlagsField.getInt(target);
                    // -13 is ~12, which clears the 4 and 8 bits used for View visibility before
                    // the new flags are ORed in. Example: current 0x0C with flags 4 gives 4.
                    leftTopField.setInt(target, (currentFlags & (-13)) | flags);
                } catch (IllegalAccessException e) {
                }
            }
        } else if (useSystemFlags) {
            try {
                ViewTransitions.setTransitionVisibility(flags, target);
            } catch (NoSuchMethodError e) {
                // useSystemFlags is static, so one NoSuchMethodError disables this path for every
                // later call in the process.
                useSystemFlags = false;
            }
        }
    }
}
