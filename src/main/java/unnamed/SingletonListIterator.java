/*
 * List iterator over one element. The constructor passes i and 1 to the base iterator, which holds
 * the index and decides hasNext and hasPrevious. next and previous move the index and return the
 * same element.
 */
package unnamed;

public final class SingletonListIterator<E> extends AbstractListIterator<E> {
    public final E element;

    public SingletonListIterator(E e, int i) {
        super(i, 1);
        this.element = e;
    }

    @Override
    public final E next() {
        if (hasNext()) {
            int i = this.index;
            this.index = i + 1;
            return this.element;
        }
        // Past either end, ElementErrors.noSuchElement is called.
        ElementErrors.noSuchElement();
        return null;
    }

    @Override
    public final E previous() {
        if (hasPrevious()) {
            this.index--;
            return this.element;
        }
        ElementErrors.noSuchElement();
        return null;
    }
}
