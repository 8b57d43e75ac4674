package unnamed;

import io.reactivex.functions.Consumer;

/**
 * A refresh that may fail quietly: the screen keeps what it shows.
 */
public final class EmptyConsumer implements Consumer<Throwable> {
    @Override
    public final void accept(Throwable error) {
    }
}
