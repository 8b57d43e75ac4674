/*
 * Three kinds of bounds share one abstract getBounds that returns a Holder: one wraps a RoundRect,
 * one wraps a Holder directly, and one asks a ShapePath for its bounds. The rounded-rect kind also
 * builds an AndroidPath in its constructor, but only when HexUtils.isSimple rejects the rectangle.
 * Callers can therefore treat a null pathMeasure as the simple case. The rect and round-rect kinds
 * compare and hash by their one wrapped value.
 */
package unnamed;

public abstract class Bounds {
    public abstract Holder getBounds();

    public static final class PathBounds extends Bounds {
        public final RoundRect path;

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof PathBounds)) {
                return false;
            }
            PathBounds other = (PathBounds) o;
            if (!ObjectUtils.areEqual(path, other.path)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Hashing and equality both rest on path alone, which keeps the equals/hashCode
            // contract.
            return path.hashCode();
        }

        public PathBounds(RoundRect path2) {
            this.path = path2;
            AndroidPath path;
            // A path is built only when isSimple returns false. For a simple round rect
            // pathMeasure stays null, so readers must null-check it.
            if (!HexUtils.isSimple(path2)) {
                path = PathUtils.createPath();
                path.addRoundRect(path2);
            } else {
                path = null;
            }
            pathMeasure = path;
        }

        public final AndroidPath pathMeasure;

        @Override
        public final Holder getBounds() {
            // A new Holder is built on every call from the round rect's four edge fields.
            RoundRect identity2 = path;
            return new Holder(identity2.top, identity2.left, identity2.right, identity2.bottom);
        }
    }

    public static final class RectBounds extends Bounds {
        public final Holder rect;

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof RectBounds)) {
                return false;
            }
            RectBounds other = (RectBounds) o;
            if (!ObjectUtils.areEqual(rect, other.rect)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return rect.hashCode();
        }

        public RectBounds(Holder rect) {
            this.rect = rect;
        }

        @Override
        public final Holder getBounds() {
            return rect;
        }
    }

    public static final class DrawableBounds extends Bounds {
        public final ShapePath drawable;

        public DrawableBounds(ShapePath shapePath) {
            drawable = shapePath;
        }

        @Override
        public final Holder getBounds() {
            return drawable.getBounds();
        }
    }
}
