/*
 * Wraps another zero-argument function. Mode 0 runs it only for its side effect and returns the
 * unit value. Any other mode returns its result as a List and turns an SSLPeerUnverifiedException
 * into an empty list.
 */
package unnamed;

import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

public final class FallbackListFetcher implements NullaryFunction {
    public final int mode;
    public final NullaryFunction action;

    public FallbackListFetcher(NullaryFunction action, int mode) {
        this.mode = mode;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                this.action.invoke();
                return UnitValue.INSTANCE;
            default:
                try {
                    // Lets javac accept the catch below; the call may throw this checked exception undeclared
                    if (false) {
                        throw (SSLPeerUnverifiedException) null;
                    }
                    return (List) this.action.invoke();
                } catch (SSLPeerUnverifiedException e) {
                    return EmptyList.INSTANCE;
                }
        }
    }
}
