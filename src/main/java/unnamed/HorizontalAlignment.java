/*
 * Abstract alignment type whose shown subtype wraps a horizontal value. Equality of two wrappers
 * is decided by x24.a on their wrapped values, the hash is the wrapped value's hash, and toString
 * prints the wrapped value.
 */
package unnamed;

public abstract class HorizontalAlignment {

    public static final class HorizontalCrossAxisAlignment extends HorizontalAlignment {
        public final ad.b horizontal;

        /**
         * The argument is declared as cd0.a but stored in a field typed ad.b.
         */
        public HorizontalCrossAxisAlignment(cd0.a horizontal) {
            this.horizontal = horizontal;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj instanceof HorizontalCrossAxisAlignment) {
                return x24.a(this.horizontal, ((HorizontalCrossAxisAlignment) obj).horizontal);
            }
            return false;
        }

        @Override
        public final int hashCode() {
            return this.horizontal.hashCode();
        }

        @Override
        public final String toString() {
            return "HorizontalCrossAxisAlignment(horizontal=" + this.horizontal + ')';
        }
    }
}
