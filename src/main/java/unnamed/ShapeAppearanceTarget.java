/*
 * Receiver for a ShapeModel through setShapeAppearanceModel.
 */
package unnamed;

public interface ShapeAppearanceTarget {
    void setShapeAppearanceModel(ShapeModel shapeModel);
}
