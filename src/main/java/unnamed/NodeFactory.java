/*
 * Keeps one shared v65 built with 0 and hands out a new v65 on every createNode call.
 */
package unnamed;

public final class NodeFactory {
    public static final v65 EMPTY_NODE = new v65(0);

    public static final <V> v65<V> createNode() {
        return new v65<>();
    }
}
