/*
 * A delegating node with one mutable slot, contentLayout, that holds a NodeDelegate assigned from
 * outside.
 */
package unnamed;

public final class ContentPanel extends DelegatingNode {
    public NodeDelegate contentLayout;
}
