/*
 * Base drawable holding one anti-aliased fill paint for subclasses to draw with. Alpha and color
 * filter changes go straight to that paint.
 */
package unnamed;

import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

public abstract class SolidPaintDrawable extends Drawable {
   public final Paint paint;

   public SolidPaintDrawable() {
      Paint fillPaint = new Paint();
      this.paint = fillPaint;
      fillPaint.setStyle(Paint.Style.FILL);
      fillPaint.setAntiAlias(true);
      fillPaint.setColor(-5592406);
   }

   @Override
   @Deprecated
   public final int getOpacity() {
      // Returns the same constant whatever alpha or color filter has been set.
      return -3;
   }

   @Override
   public final void setAlpha(int alpha) {
      this.paint.setAlpha(alpha);
   }

   @Override
   public final void setColorFilter(ColorFilter filter) {
      this.paint.setColorFilter(filter);
   }
}
