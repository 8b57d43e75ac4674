/*
 * Passes a flow source straight to the delegating base flow.
 */
package unnamed;

public final class FlowWrapper extends DelegatingFlow {
    public FlowWrapper(FlowSource source) {
        super(source);
    }
}
