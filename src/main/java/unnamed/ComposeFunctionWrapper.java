/*
 * Final wrapper that passes a two-argument content function straight to its base class.
 */
package unnamed;

public final class ComposeFunctionWrapper extends ComposeBaseWrapper {
    public ComposeFunctionWrapper(TwoArgFunction content) {
        super(content);
    }
}
