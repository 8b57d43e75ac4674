/*
 * Plain holder for a path's end point, its start fill point and its segments.
 */
package unnamed;

public final class PathSegments {
    public PathPoint endPoint;
    public PathPoint startFill;
    public PathSegment[] segments;
}
