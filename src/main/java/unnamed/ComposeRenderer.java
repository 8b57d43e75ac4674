/*
 * Single-method contract for rendering an object's content through a composer, with a flags int
 * passed along.
 */
package unnamed;

public interface ComposeRenderer {
    void render(Object obj, x91 content, lc1 composer, int flags);
}
