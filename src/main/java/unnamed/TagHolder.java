/*
 * Holds one static, reassignable Tag reference; Tag declares no methods.
 */
package unnamed;

public final class TagHolder {
    public static Tag tag;

    public interface Tag {
    }
}
