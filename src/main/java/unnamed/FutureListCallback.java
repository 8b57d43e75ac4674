/*
 * Completes a future with a list result: a successful list is copied in, a timeout fails the
 * future, and any other failure completes it with an empty list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeoutException;

public final class FutureListCallback implements ResultCallback3 {
    public final FutureAdapter.Completer completer;

    public FutureListCallback(FutureAdapter.Completer completer) {
        this.completer = completer;
    }

    @Override
    public final void onFailure(Throwable t) {
        // Only a TimeoutException reaches the caller as an error. Any other throwable is swallowed
        // and the result becomes an empty list.
        if ((t instanceof TimeoutException)) {
            completer.setException(t);
        } else {
            completer.set(Collections.emptyList());
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        List list = (List) obj;
        // getClass() throws a NullPointerException for a null result before anything is copied;
        // the new ArrayList holds the same elements as the input.
        list.getClass();
        ArrayList immutableCopy = new ArrayList<>(list);
        completer.set(immutableCopy);
    }
}
