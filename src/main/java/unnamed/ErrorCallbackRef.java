/*
 * Function-reference adapter that casts its single argument to Throwable, passes it to the
 * receiver's handleError and returns Unit. The receiver must be an ErrorAwareCallback.
 */
package unnamed;

public final class ErrorCallbackRef extends FunctionReferenceImpl implements Function1 {
    public ErrorCallbackRef(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object p1) {
        Throwable error = (Throwable) p1;
        ((ErrorAwareCallback) this.receiver).handleError(error);
        return Unit.INSTANCE;
    }
}
