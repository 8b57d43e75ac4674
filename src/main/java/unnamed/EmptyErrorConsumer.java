package unnamed;

import io.reactivex.functions.Consumer;

/**
 * The error path of the search screen's menu request: a failed menu leaves the menu as it was.
 */
public final class EmptyErrorConsumer implements Consumer<Throwable> {

    @Override
    public final void accept(Throwable error) {
    }
}
