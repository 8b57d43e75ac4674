/*
 * Coroutine context key that carries a cast function and the root key it derives from.
 */
package unnamed;

@ApiMarker
public abstract class MappingSubscriber<B extends CoroutineContext.Element, E extends B> implements CoroutineContext.Key<E> {
    public final Function1<CoroutineContext.Element, E> mapper;
    public final CoroutineContext.Key<?> upstream;

    public MappingSubscriber(CoroutineContext.Key<B> baseKey, Function1<? super CoroutineContext.Element, ? extends E> safeCast) {
        baseKey.getClass();
        this.mapper = (Function1<CoroutineContext.Element, E>) ((Function1) safeCast);
        // Taking the base key's own upstream collapses chains, so nested keys share one root key
        // that is never a MappingSubscriber.
        this.upstream = baseKey instanceof MappingSubscriber ? ((MappingSubscriber) baseKey).upstream : baseKey;
    }
}
