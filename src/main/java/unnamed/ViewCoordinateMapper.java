/*
 * Fills values with a matrix for the view: the view's global transform, then shifted by its root
 * view's window position minus its screen position.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewParent;

public final class ViewCoordinateMapper implements PointMapper {

    public final Matrix matrix = new Matrix();
    public final int[] locationBuffer = new int[2];

    @Override
    public void mapPoints(View view, float[] values) {
        Matrix m = matrix;
        // The matrix and buffer are reused on every call, so the reset discards the previous
        // call's transform.
        m.reset();

        view.transformMatrixToGlobal(m);

        ViewParent parent;
        View topMostParent = view;
        while ((parent = topMostParent.getParent()) instanceof View) {
            topMostParent = (View) parent;
        }

        // Shift by the difference between the root's position in its window and on the screen
        int[] l = locationBuffer;
        topMostParent.getLocationOnScreen(l);
        int rootX = l[0];
        int rootY = l[1];
        topMostParent.getLocationInWindow(l);
        rootX = l[0] - rootX;
        rootY = l[1] - rootY;
        // Example: a root at (0, 80) on screen and (0, 0) in its window gives a translation of (0,
        // -80).
        m.postTranslate(rootX, rootY);

        MatrixConversions.copyToArray(m, values);
    }
}
