/*
 * Pairs an HttpResponse status with a typed value; toString shows only the status.
 */
package unnamed;

public final class ValueWrapper<T> {
    public final HttpResponse status;
    public final T value;

    public ValueWrapper(HttpResponse status, Object value) {
        this.status = status;
        this.value = (T) value;
    }

    @Override
    public final String toString() {
        return status.toString();
    }
}
