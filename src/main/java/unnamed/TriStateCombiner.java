/*
 * Combines three nodes into one, creates a state node and sets a target.
 */
package unnamed;

public interface TriStateCombiner {
    Node blend(Node node, Node node2, Node node3);

    Node createState();

    void setTarget(Node node);
}
