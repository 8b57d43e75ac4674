package unnamed;

/**
 * Iterator whose {@link #resolve} step runs with a suspend continuation.
 */
public interface PagedIterator<E> {

    /**
     * Only resolve takes a continuation and may suspend; next does not.
     */
    Object resolve(oh1 continuation);

    E next();

}
