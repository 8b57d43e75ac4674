/*
 * Runs a stored draw callback on each dispatched request and then completes the request, so
 * callback must be set before dispatch.
 */
package unnamed;

public final class CallbackNode extends ModifierNode implements DispatchModifier {

    public Function1<? super DrawContext, Unit> callback;

    public CallbackNode() {

        // throw null raises a NullPointerException, so instances can only come from the int
        // constructor.
        throw null;

    }

    public CallbackNode(int flags) {}

    @Override
    public final void dispatch(DrawRequest request) {

        this.callback.invoke(request);

        request.complete();

    }

    @Override
    public final void onReset() {}
}
