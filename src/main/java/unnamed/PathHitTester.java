/*
 * Geometric hit tests. hitTestPath combines the shape with a tiny square around the point and
 * reports whether anything remains. isPointInEllipse checks a point against an axis-aligned
 * ellipse whose two semi-axes are packed into one long.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.RectF;

public final class PathHitTester {
    public static final boolean hitTestPath(PathShape pathShape, float f, float f2) {
        // The probe square reaches 0.005 each side of (f, f2), so it is 0.01 wide.
        float f3 = f - 0.005f;
        float f4 = f2 - 0.005f;
        float f5 = f + 0.005f;
        float f6 = 0.005f + f2;
        PathHolder path = PathUtils.createPath();
        if (Float.isNaN(f3) || Float.isNaN(f4) || Float.isNaN(f5) || Float.isNaN(f6)) {
            PathUtils.throwIllegalState("Invalid rectangle, make sure no value is NaN");
        }
        if (path.rect == null) {
            path.rect = new RectF();
        }
        RectF rectF = path.rect;
        rectF.set(f3, f4, f5, f6);
        Path path2 = path.path;
        RectF rectF2 = path.rect;
        path2.addRect(rectF2, Path.Direction.CCW);
        PathHolder path3 = PathUtils.createPath();
        path3.applyOp(pathShape, path, 1);
        boolean isEmpty = path3.path.isEmpty();
        // Both temporary paths are reset only after isEmpty has been read.
        path3.reset();
        path.reset();
        return !isEmpty;
    }

    public static final boolean isPointInEllipse(float f, float f2, float f3, float f4, long j) {
        float f5 = f - f3;
        float f6 = f2 - f4;
        // The high 32 bits hold the x semi-axis and the low 32 bits the y semi-axis, as float
        // bits. Example: centre (0,0), axes (2,1), point (1,0) gives 0.25 <= 1, so the point is
        // inside; the boundary also counts as inside.
        float intBitsToFloat = Float.intBitsToFloat((int) (j >> 32));
        float intBitsToFloat2 = Float.intBitsToFloat((int) (j & 4294967295L));
        return (f6 * f6) / (intBitsToFloat2 * intBitsToFloat2) + ((f5 * f5) / (intBitsToFloat * intBitsToFloat)) <= 1.0f;
    }
}
