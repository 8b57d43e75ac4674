package unnamed;

import io.reactivex.functions.Consumer;

/**
 * A background refresh failed: the page keeps what it shows, nothing is reported.
 */
public final class IgnoreErrorListener implements Consumer<Throwable> {
    @Override
    public final void accept(Throwable error) {
    }
}
