/*
 * Returns the platform Paint held inside an AndroidPaint, and reports the received class name
 * through Preconditions4.fail when given any other type.
 */
package unnamed;

import android.graphics.Paint;

public final class AndroidPaintKt {
  public static final Paint getNativePaint(AndroidPaint paint) {
    if (!(paint instanceof AndroidPaint)) {
      Preconditions4.fail("Extracting native reference is only supported from androidx.compose.ui.graphics.AndroidPaint instances but received "
          + KotlinReflection.getKClass(paint.getClass()).getQualifiedName());
    }

    return paint.internalPaint;
  }
}
