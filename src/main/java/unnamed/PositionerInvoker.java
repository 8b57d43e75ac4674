/*
 * Zero-argument function that builds a kn positioner for the owner and request and passes it, with
 * the owner's handler g, to owner.e.c under the name "positioner". It returns the sh6 that ln left
 * in the hi6 holder.
 */
package unnamed;

public final class PositionerInvoker implements mc3 {
    public final nn owner;
    public final tq7 request;

    @Override // unnamed.mc3
    public final Object invoke() {
        nn owner = this.owner;
        fn handler = owner.g;
        kn positioner = new kn(owner, this.request);
        hi6 result = new hi6<>();
        owner.e.c("positioner", handler, new ln(result, positioner));
        Object value = result.a;
        // If c returns without filling the holder, x24.f is called with "result" and a throw
        // follows.
        if (value == null) {
            x24.f("result");
            throw null;
        }
        return (sh6) value;
    }

    public PositionerInvoker(nn owner, tq7 request) {
        this.owner = owner;
        this.request = request;
    }
}
