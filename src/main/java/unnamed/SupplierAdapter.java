/*
 * Function0 whose behavior depends on $arity: 0 polls a BufferedChannel, and any other value reads
 * a required ValueSourceBase value, failing with "Required value was null." when it is missing.
 */
package unnamed;

public final class SupplierAdapter implements Function0 {
    public final Object function;
    public final int $arity;

    public SupplierAdapter(Object obj, int i) {
        this.$arity = i;
        this.function = obj;
    }

    @Override
    public final Object invoke() {
        Object obj = this.function;
        switch (this.$arity) {
            case 0:
                Object result = ((BufferedChannel) obj).poll();
                Throwable throwable = null;
                // A Failure.Cause result becomes null; any other result is cast to
                // ResultWrapper.Success and must be of that type.
                return (ResultWrapper.Success) (!(result instanceof Failure.Cause) ? result : throwable);
            default:
                StateValue value = (StateValue) ((ValueSourceBase) obj).getValue();
                if (value == null) {
                    PreconditionsKt2.throwIllegalState("Required value was null.");
                    ErrorLogUtil.fail();
                    return null;
                }
                return value;
        }
    }
}
