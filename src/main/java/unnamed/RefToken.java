/*
 * Empty marker object; its identity is what callback lists compare.
 */
package unnamed;

public final class RefToken {
    public RefToken() {
    }
}
