/*
 * Holds layout settings read from one XML element: an anchor, a rotation direction, scale limits,
 * alpha, distances, view ids and flags. The constructor fills the fields from styled attributes.
 * applyDirection later rewrites the mirror-dependent rows of the two static tables and re-reads
 * the rotation. getFromRect and getTargetRect turn the pivot and target ids into view bounds taken
 * from a ViewGroup. The tables are static and applyDirection changes them in place, so one call
 * affects every instance that reads them afterwards.
 */
package unnamed;

import kotlin.Unit;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.RectF;
import android.util.Xml;
import android.view.View;
import android.view.ViewGroup;

public final class AnchorLayoutParams {
    /**
     * Seven (x, y) pairs indexed by anchorIndex; rows 5 and 6 begin as copies of rows 1 and 2, and
     * applyDirection changes which of those they follow.
     */
    public static final float[][] ANCHOR_POINTS = {new float[]{0.5f, 0.0f}, new float[]{0.0f, 0.5f}, new float[]{1.0f, 0.5f}, new float[]{0.5f, 1.0f}, new float[]{0.5f, 0.5f}, new float[]{0.0f, 0.5f}, new float[]{1.0f, 0.5f}};
    /**
     * Six unit (x, y) directions indexed by rotationIndex; rows 4 and 5 begin equal to rows 2 and
     * 3, and applyDirection points them the other way when mirrored.
     */
    public static final float[][] ROTATION_DIRECTIONS = {new float[]{0.0f, -1.0f}, new float[]{0.0f, 1.0f}, new float[]{-1.0f, 0.0f}, new float[]{1.0f, 0.0f}, new float[]{-1.0f, 0.0f}, new float[]{1.0f, 0.0f}};
    public float alpha = 1.0f;
    public int anchorId = -1;
    public int anchorIndex = 0;
    public int bottomId = -1;
    public float distance = 10.0f;
    public boolean enabled = false;
    public int flags = 0;
    public float marginX;
    public float marginY;
    public float maxScale = 4.0f;
    public int mode = 0;
    public final q45 owner;
    public int pivotId = -1;
    public float pivotX = Float.NaN;
    public float pivotY = Float.NaN;
    public int rotationIndex = 0;
    public float rotationX = 0.0f;
    /**
     * rotationX and rotationY start at (0, 1), the same as ROTATION_DIRECTIONS row 1, until an
     * attribute sets them.
     */
    public float rotationY = 1.0f;
    public float scaleFactor = 1.0f;
    public float scaleStep = 1.2f;
    public int transitionType = 0;
    public int visibility = 0;
    public boolean visible = true;
    public final float[] pointBuffer = new float[2];
    public final int[] locationBuffer = new int[2];
    public boolean rotationFree = false;
    public int targetId = -1;
    public float offsetDistance = 10.0f;

    public AnchorLayoutParams(Context context, q45 owner, XmlResourceParser parser) {
        this.owner = owner;
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(Xml.asAttributeSet(parser), qf6.p);
        int indexCount = obtainStyledAttributes.getIndexCount();
        // Only attributes present in the XML are visited, so each field keeps its default unless
        // its attribute appears; the integer codes are positions in the qf6.p attribute array.
        for (int i = 0; i < indexCount; i++) {
            int index = obtainStyledAttributes.getIndex(i);
            if (index == 16) {
                this.anchorId = obtainStyledAttributes.getResourceId(index, this.anchorId);
            } else if (index == 17) {
                // anchorIndex must be 0 to 6 because it indexes the seven-row ANCHOR_POINTS table;
                // a larger value throws.
                this.anchorIndex = obtainStyledAttributes.getInt(index, this.anchorIndex);
                float[] anchorPoint = ANCHOR_POINTS[this.anchorIndex];
                float anchorX = anchorPoint[0];
                float anchorY = anchorPoint[1];
            } else if (index == 1) {
                this.rotationIndex = obtainStyledAttributes.getInt(index, this.rotationIndex);
                int rotation = this.rotationIndex;
                // Values 0 to 5 copy a direction, so 3 gives (1, 0); 6 or more sets both
                // components to NaN and marks rotation as free, which toString reports as
                // "rotation".
                if (rotation < 6) {
                    float[] direction = ROTATION_DIRECTIONS[rotation];
                    this.rotationX = direction[0];
                    this.rotationY = direction[1];
                } else {
                    this.rotationY = Float.NaN;
                    this.rotationX = Float.NaN;
                    this.rotationFree = true;
                }
            } else if (index == 6) {
                this.maxScale = obtainStyledAttributes.getFloat(index, this.maxScale);
            } else if (index == 5) {
                this.scaleStep = obtainStyledAttributes.getFloat(index, this.scaleStep);
            } else if (index == 7) {
                this.visible = obtainStyledAttributes.getBoolean(index, this.visible);
            } else if (index == 2) {
                this.alpha = obtainStyledAttributes.getFloat(index, this.alpha);
            } else if (index == 3) {
                this.distance = obtainStyledAttributes.getFloat(index, this.distance);
            } else if (index == 18) {
                this.targetId = obtainStyledAttributes.getResourceId(index, this.targetId);
            } else if (index == 9) {
                this.transitionType = obtainStyledAttributes.getInt(index, this.transitionType);
            } else if (index == 8) {
                this.visibility = obtainStyledAttributes.getInteger(index, 0);
            } else if (index == 4) {
                this.pivotId = obtainStyledAttributes.getResourceId(index, 0);
            } else if (index == 10) {
                this.bottomId = obtainStyledAttributes.getResourceId(index, this.bottomId);
            } else if (index == 12) {
                this.offsetDistance = obtainStyledAttributes.getFloat(index, this.offsetDistance);
            } else if (index == 13) {
                this.scaleFactor = obtainStyledAttributes.getFloat(index, this.scaleFactor);
            } else if (index == 14) {
                this.pivotX = obtainStyledAttributes.getFloat(index, this.pivotX);
            } else if (index == 15) {
                this.pivotY = obtainStyledAttributes.getFloat(index, this.pivotY);
            } else if (index == 11) {
                this.flags = obtainStyledAttributes.getInt(index, this.flags);
            } else if (index == 0) {
                this.mode = obtainStyledAttributes.getInt(index, this.mode);
            }
        }
        // The TypedArray must be recycled once all reads are done and not touched afterwards.
        obtainStyledAttributes.recycle();
    }

    /**
     * Writes the layout bounds of the view with id pivotId, relative to that view's parent, into
     * the caller's rect and returns that same rect; returns null when pivotId is -1 or no such
     * view exists under viewGroup.
     */
    public final RectF getFromRect(ViewGroup viewGroup, RectF rect) {
        int id = this.pivotId;
        if (id != -1) {
            View view = viewGroup.findViewById(id);
            if (view != null) {
                rect.set(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
                return rect;
            }
            return null;
        }
        return null;
    }

    /**
     * Same lookup as getFromRect but for targetId, so null means no target id or no matching view.
     */
    public final RectF getTargetRect(ViewGroup viewGroup, RectF rect) {
        int id = this.targetId;
        if (id != -1) {
            View view = viewGroup.findViewById(id);
            if (view != null) {
                rect.set(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
                return rect;
            }
            return null;
        }
        return null;
    }

    public final void applyDirection(boolean mirrored) {
        float[][] anchorPoints = ANCHOR_POINTS;
        float[][] directions = ROTATION_DIRECTIONS;
        // When mirrored, direction rows 4 and 5 become (1, 0) and (-1, 0), and anchor rows 5 and 6
        // become (1, 0.5) and (0, 0.5); otherwise the starting values come back. Rows are assigned
        // as shared array objects, not copies.
        if (mirrored) {
            directions[4] = directions[3];
            directions[5] = directions[2];
            anchorPoints[5] = anchorPoints[2];
            anchorPoints[6] = anchorPoints[1];
        } else {
            directions[4] = directions[2];
            directions[5] = directions[3];
            anchorPoints[5] = anchorPoints[1];
            anchorPoints[6] = anchorPoints[2];
        }
        float[] anchorPoint = anchorPoints[this.anchorIndex];
        float anchorX = anchorPoint[0];
        float anchorY = anchorPoint[1];
        int rotation = this.rotationIndex;
        // A free rotation keeps its NaN components; otherwise rotationIndex 4 yields (1, 0) when
        // mirrored and (-1, 0) when not.
        if (rotation >= 6) {
            return;
        }
        float[] direction = directions[rotation];
        this.rotationX = direction[0];
        this.rotationY = direction[1];
    }

    @Override
    public final String toString() {
        if (Float.isNaN(this.rotationX)) {
            return "rotation";
        }
        return this.rotationX + " , " + this.rotationY;
    }
}
