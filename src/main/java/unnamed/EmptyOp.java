/*
 * A content-free JsonElement: any two instances are equal and share the class's hash code, and
 * instance is the shared one.
 */
package unnamed;

public final class EmptyOp extends JsonElement {
    public static final EmptyOp instance = new EmptyOp();

    @Deprecated
    public EmptyOp() {
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof EmptyOp;
    }

    @Override
    public final int hashCode() {
        return EmptyOp.class.hashCode();
    }
}
