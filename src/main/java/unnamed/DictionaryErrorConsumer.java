package unnamed;

import io.reactivex.functions.Consumer;

/**
 * The dictionaries failed to load: the pickers stay closed until a later load.
 */
public final class DictionaryErrorConsumer implements Consumer<Throwable> {

    @Override
    public final void accept(Throwable value) {
        
    }
}
