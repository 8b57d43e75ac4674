/*
 * Coroutine context element that serves as its own key, so a context holds at most one of it and
 * lookup by INSTANCE finds it. get, minusKey and plus use the standard element defaults, and fold
 * applies the operation once to this element.
 */
package unnamed;

public final class SingletonContextElement implements CoroutineContext.Element, CoroutineContext.Key<SingletonContextElement> {
    public static final SingletonContextElement INSTANCE = new SingletonContextElement();

    @Override
    public final <R> R fold(R r, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        return operation.invoke(r, this);
    }

    @Override
    public final <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
        return CoroutineContext.Element.DefaultImpls.get(this, key);
    }

    @Override
    public final CoroutineContext.Key<?> getKey() {
        return this;
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key<?> key) {
        return CoroutineContext.Element.DefaultImpls.minusKey(this, key);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        return CoroutineContext.Element.DefaultImpls.plus(this, context);
    }
}
