/*
 * Keeps a single wu5 delegate, which is set once at construction.
 */
package unnamed;

public final class AutofillValueHolder {
    public AutofillValueHolder(wu5 delegate) {
        this.delegate = delegate;
    }

    public final wu5 delegate;
}
