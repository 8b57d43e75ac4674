/*
 * Factory that returns an outline built from the stored path and ignores its size, layout
 * direction and scale arguments.
 */
package unnamed;

public final class ScrollAnimationProvider implements TaskFactory {
    public final PathHolder source;

    public ScrollAnimationProvider(PathHolder path) {
        this.source = path;
    }

    @Override
    public final OutlineResult createTask(long size, LayoutDirectionHolder direction, ScaleInfo scale) {
        PathHolder source = this.source;
        return new OutlineResult.FromPath(source);
    }
}
