/*
 * Single-method factory that produces a ShapeOutline from a size, a layout direction holder and
 * density info.
 */
package unnamed;

public interface TaskFactory {
    ShapeOutline createTask(long size, LayoutDirectionHolder widgetLayoutTask, DensityInfo unwrappedWidget);
}
