/*
 * Builds an outline from line and arc segments and, alongside it, the pieces of its drop shadow: a
 * gradient strip along each line and a radial wedge at each corner where the direction turns.
 * endX, endY and shadowAngle hold the current point and shadow heading, which lineTo and
 * addShadowArc read and advance. applyToPath replays the segments onto an android Path, while the
 * shadow pieces are drawn with an e67 renderer's paints and color arrays.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

import java.util.ArrayList;
import java.util.Iterator;

public final class SectorPathBuilder {
    @Deprecated
    public float startY;
    @Deprecated
    public float endX;
    @Deprecated
    public float endY;
    @Deprecated
    public float shadowAngle;
    @Deprecated
    public float endShadowAngle;
    public final ArrayList<PathSegment> segments = new ArrayList<>();
    /**
     * Shadow pieces in call order, with each corner arc placed before the strip of the line that
     * follows it.
     */
    public final ArrayList<ShadowSegment> shadowSegments = new ArrayList<>();

    public static final class ArcSegment extends PathSegment {
        public static final RectF tmpRect = new RectF();
        @Deprecated
        public float startAngle;
        @Deprecated
        public float sweepAngle;
        @Deprecated
        public final float left;
        @Deprecated
        public final float top;
        @Deprecated
        public final float right;
        @Deprecated
        public final float bottom;

        public ArcSegment(float f, float f2, float f3, float f4) {
            this.left = f;
            this.top = f2;
            this.right = f3;
            this.bottom = f4;
        }

        @Override
        public final void applyToPath(Matrix matrix, Path path) {
            // The path is taken back through the inverse of matrix so the arc is added in
            // untransformed coordinates, then it is moved forward again, so matrix must be
            // invertible. tmpRect is one static rectangle shared by all arcs.
            Matrix inverse = this.matrix;
            matrix.invert(inverse);
            path.transform(inverse);
            tmpRect.set(this.left, this.top, this.right, this.bottom);
            path.arcTo(tmpRect, this.startAngle, this.sweepAngle, false);
            path.transform(matrix);
        }
    }

    public static final class ArcShadow extends ShadowSegment {
        public final ArcSegment arc;

        public ArcShadow(ArcSegment arcSegment) {
            this.arc = arcSegment;
        }

        @Override
        public final void draw(Matrix matrix, e67 renderer, int i, Canvas canvas) {
            float f = this.arc.startAngle;
            float f2 = this.arc.sweepAngle;
            RectF rectF = new RectF(this.arc.left, this.arc.top, this.arc.right, this.arc.bottom);
            Paint paint = renderer.b;
            boolean z = f2 < 0.0f;
            Path path = renderer.g;
            int[] iArr = e67.k;
            // A negative sweep keeps the rect as given and draws no wedge. Otherwise the wedge
            // from the centre is built, the rect grows outward by i on each side, and the color
            // order is flipped.
            if (z) {
                iArr[0] = 0;
                iArr[1] = renderer.f;
                iArr[2] = renderer.e;
                iArr[3] = renderer.d;
            } else {
                path.rewind();
                path.moveTo(rectF.centerX(), rectF.centerY());
                path.arcTo(rectF, f, f2);
                path.close();
                rectF.inset(-i, -i);
                iArr[0] = 0;
                iArr[1] = renderer.d;
                iArr[2] = renderer.e;
                iArr[3] = renderer.f;
            }
            float width = rectF.width();
            width /= 2.0f;
            if (width <= 0.0f) {
                return;
            }
            // Stops 1 and 2 of the shared array are set from the radius, e.g. a radius of 20 with
            // i = 4 gives 0.8 and 0.9. A corner arc starts as a zero-size rect, so after the inset
            // its radius is i, which gives 0 and 0.5.
            float f3 = 1.0f - (i / width);
            float[] fArr = e67.l;
            fArr[1] = f3;
            fArr[2] = (((1.0f - f3) / 2.0f) + f3) - 0.0f;
            paint.setShader(new RadialGradient(rectF.centerX(), rectF.centerY(), width, iArr, fArr, Shader.TileMode.CLAMP));
            canvas.save();
            canvas.concat(matrix);
            // Scaling y by height over width stretches the circular gradient to fit the rect.
            canvas.scale(1.0f, rectF.height() / rectF.width());
            if (!z) {
                canvas.clipPath(path, Region.Op.DIFFERENCE);
                canvas.drawPath(path, renderer.h);
            }
            canvas.drawArc(rectF, f, f2, true, paint);
            canvas.restore();
        }
    }

    /**
     * Starts at (0, 0) with a shadow heading of 270.
     */
    public SectorPathBuilder() {
        reset(0.0f, 270.0f, 0.0f);
    }

    // Adds a corner shadow arc turning from the current shadow angle to the given one
    public final void addShadowArc(float f) {
        if (this.shadowAngle != f) {
            // For example, a turn from 270 to 0 gives (0 - 270 + 360) % 360 = 90 and adds an arc.
            // A turn from 270 to 180 gives 270, which is over 180, so no arc is added and
            // shadowAngle is left unchanged.
            float f2 = (f - this.shadowAngle + 360.0f) % 360.0f;
            if (f2 > 180.0f) {
                return;
            }
            // The arc is a zero-size rect at the current end point, and its drawing supplies the
            // size.
            ArcSegment arcSegment = new ArcSegment(this.endX, this.endY, this.endX, this.endY);
            arcSegment.startAngle = this.shadowAngle;
            arcSegment.sweepAngle = f2;
            this.shadowSegments.add(new ArcShadow(arcSegment));
            this.shadowAngle = f;
        }
    }

    /**
     * Sets the start point to (0, f), the shadow heading to f2 and endShadowAngle to f2 + f3
     * wrapped below 360, and drops all segments.
     */
    public final void reset(float f, float f2, float f3) {
        this.startY = f;
        this.endX = 0.0f;
        this.endY = f;
        this.shadowAngle = f2;
        this.endShadowAngle = (f2 + f3) % 360.0f;
        this.segments.clear();
        this.shadowSegments.clear();
    }

    public final void applyToPath(Matrix matrix, Path path) {
        Iterator<PathSegment> it2 = this.segments.iterator();
        while (it2.hasNext()) {
            it2.next().applyToPath(matrix, path);
        }
    }

    public final void lineTo(float f, float f2) {
        LineSegment lineSegment = new LineSegment();
        lineSegment.x = f;
        lineSegment.y = f2;
        this.segments.add(lineSegment);
        ShadowLineSegment shadowLineSegment = new ShadowLineSegment(lineSegment, this.endX, this.endY);
        // The heading is the line's angle plus 270, e.g. from (0, 0) to (10, 10) the angle is
        // atan(1) = 45, giving 315. The corner arc and the strip both read the previous end point,
        // so the end point moves only after them.
        float c = shadowLineSegment.angle() + 270.0f;
        float endAngle = shadowLineSegment.angle() + 270.0f;
        addShadowArc(c);
        this.shadowSegments.add(shadowLineSegment);
        this.shadowAngle = endAngle;
        this.endX = f;
        this.endY = f2;
    }

    public static final class LineSegment extends PathSegment {
        public float x;
        public float y;

        @Override
        public final void applyToPath(Matrix matrix, Path path) {
            Matrix inverse = this.matrix;
            matrix.invert(inverse);
            path.transform(inverse);
            path.lineTo(this.x, this.y);
            path.transform(matrix);
        }
    }

    public static final class ShadowLineSegment extends ShadowSegment {
        public final LineSegment line;
        public final float startX;
        public final float startY;

        public ShadowLineSegment(LineSegment lineSegment, float f, float f2) {
            this.line = lineSegment;
            this.startX = f;
            this.startY = f2;
        }

        /**
         * Using atan rather than atan2 keeps the result between -90 and 90, so a line going left
         * gets the same angle as one going right. A vertical line divides by zero and yields plus
         * or minus 90.
         */
        public final float angle() {
            return (float) Math.toDegrees(Math.atan((this.line.y - this.startY) / (this.line.x - this.startX)));
        }

        @Override
        public final void draw(Matrix matrix, e67 renderer, int i, Canvas canvas) {
            float hypot = (float) Math.hypot(this.line.y - this.startY, this.line.x - this.startX);
            // In the frame moved to the start point and turned by angle, the rect becomes a strip
            // of thickness i on the negative-y side of the line, with top -i and bottom 0.
            RectF rectF = new RectF(0.0f, 0.0f, hypot, 0.0f);
            Matrix matrix2 = this.matrix;
            matrix2.set(matrix);
            matrix2.preTranslate(this.startX, this.startY);
            matrix2.preRotate(angle());
            rectF.bottom += (float) i;
            rectF.offset(0.0f, -i);
            int[] iArr = e67.i;
            iArr[0] = renderer.f;
            iArr[1] = renderer.e;
            iArr[2] = renderer.d;
            Paint paint = renderer.c;
            float f = rectF.left;
            float f2 = rectF.top;
            float f3 = rectF.bottom;
            float[] fArr = e67.j;
            // The gradient runs across the strip from top to bottom, using the renderer's colors
            // f, e and d and the stops from e67.j.
            paint.setShader(new LinearGradient(f, f2, f, f3, iArr, fArr, Shader.TileMode.CLAMP));
            canvas.save();
            canvas.concat(matrix2);
            canvas.drawRect(rectF, paint);
            canvas.restore();
        }
    }

    public abstract static class ShadowSegment {
        public static final Matrix IDENTITY_MATRIX = new Matrix();
        public final Matrix matrix = new Matrix();

        public abstract void draw(Matrix matrix, e67 renderer, int i, Canvas canvas);
    }

    public abstract static class PathSegment {
        public final Matrix matrix = new Matrix();

        public abstract void applyToPath(Matrix matrix, Path path);
    }
}
