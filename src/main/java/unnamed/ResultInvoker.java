/*
 * Composable function object that forwards a stored request code and argument to the host's
 * deliverResult.
 */
package unnamed;

public final class ResultInvoker implements Function2 {
    public final ResultHost host;
    public final int requestCode;
    public final Object argument;

    public ResultInvoker(ResultHost host, int requestCode, Object argument, int flags) {
        this.host = host;
        this.requestCode = requestCode;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer lc = (Composer) o;
        ((Integer) o1).getClass();
        // The change flags come from spreadBitPairs(1) on each call rather than from the Integer
        // argument.
        int changed = NeverEqualPolicy.spreadBitPairs(1);
        host.deliverResult(requestCode, this.argument, lc, changed);
        return Unit.INSTANCE;
    }
}
