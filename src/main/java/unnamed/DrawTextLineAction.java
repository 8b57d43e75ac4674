/*
 * Draws the paragraph's shape outline at a horizontal offset, centred vertically on startY. It
 * picks path, rounded-rect or rect drawing according to the outline kind.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

public final class DrawTextLineAction implements Function0 {
  public final ParagraphInput this$0;
  public final long $constraints;
  public final int $ellipsisHorizontalDirection;
  public final Canvas $canvas;
  public final Paint $paint;
  public final int $horizontalOffsetForDragging;
  public final float $startY;

  public DrawTextLineAction(ParagraphInput paragraphInput, long constraints, int ellipsisHorizontalDirection, Canvas canvas, Paint paint, int horizontalOffsetForDragging, float startY) {
    this.this$0 = paragraphInput;
    this.$constraints = constraints;
    this.$ellipsisHorizontalDirection = ellipsisHorizontalDirection;
    this.$canvas = canvas;
    this.$paint = paint;
    this.$horizontalOffsetForDragging = horizontalOffsetForDragging;
    this.$startY = startY;
  }

  @Override
  public final Object invoke() {
    ParagraphInput paragraphIntrinsics = this.this$0;
    TaskFactory orCreatePathMeasure = paragraphIntrinsics.shape;
    int direction = this.$ellipsisHorizontalDirection;
    // Only a strictly positive direction gives left-to-right; zero or a negative value gives
    // right-to-left.
    LayoutDirectionHolder layoutDirection = direction > 0 ? LayoutDirectionHolder.Ltr : LayoutDirectionHolder.Rtl;
    Density density = paragraphIntrinsics.density;
    OutlineShape outline = orCreatePathMeasure.createOutline(this.$constraints, layoutDirection, density);
    float offset = this.$horizontalOffsetForDragging;
    Canvas canvas = this.$canvas;
    Paint paint = this.$paint;
    float startY = this.$startY;
    // save and restore scope the translate, so later drawing on the same canvas is not shifted.
    if (outline instanceof OutlineShape.Generic) {
      canvas.save();
      PathShape pathShape = ((OutlineShape.Generic) outline).path;
      Bounds bounds = pathShape.getBounds();
      // For a path whose bounds start at 0 with height 20 and startY 50, the top lands at 40 and
      // the centre at 50.
      canvas.translate(offset, startY - (bounds.bottom - bounds.top) / 2.0F);
      // Only a platform-backed path can be handed to Canvas.drawPath; otherwise the error helper
      // is called and nothing is drawn.
      if (!(pathShape instanceof PlatformPath)) {
        ErrorUtils.throwIllegalState("Unable to obtain android.graphics.Path");
        return null;
      }
      canvas.drawPath(((PlatformPath) pathShape).path, paint);
      canvas.restore();
    } else if (outline instanceof OutlineShape.Rounded) {
      RoundRectShape roundRect = ((OutlineShape.Rounded) outline).roundRect;
      // A rounded rect that is not simple is turned into a path and placed with the same translate
      // as generic outlines.
      if (!ShapeUtils.isSimple(roundRect)) {
        PlatformPath platformPath = PathFactory.create();
        platformPath.addRoundRect(roundRect);
        canvas.save();
        canvas.translate(offset, startY - roundRect.getHeight() / 2.0F);
        canvas.drawPath(platformPath.path, paint);
        canvas.restore();
      } else {
        // corner radius packed in the high 32 bits
        float radius = Float.intBitsToFloat((int) (roundRect.topLeftRadius >> 32));
        // Uses absolute coordinates, so no save or translate is needed. With width 30, height 20,
        // offset 10 and startY 50, direction 1 gives (10, 40, 40, 60); direction -1 puts the right
        // edge at -20.
        canvas.drawRoundRect(offset, startY - roundRect.getHeight() / 2.0F, roundRect.getWidth() * direction + offset,
            roundRect.getHeight() / 2.0F + startY, radius, radius, paint);
      }
    } else {
      // Rectangle is the last known outline kind; anything else goes to UnreachableBranch.raise
      // and returns null.
      if (!(outline instanceof OutlineShape.Rectangle)) {
        UnreachableBranch.raise();
        return null;
      }
      Bounds rect = ((OutlineShape.Rectangle) outline).rect;
      float halfHeight = (rect.bottom - rect.top) / 2.0F;
      canvas.drawRect(offset, startY - halfHeight, MathUtils.scaledSpan(rect.right, rect.left, direction, offset), halfHeight + startY, paint);
    }
    return Unit.INSTANCE;
  }

}
