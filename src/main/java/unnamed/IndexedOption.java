/*
 * Immutable pair holding an int index with a RequestOptions.RequestOptionsBuilder, both set once
 * by the constructor.
 */
package unnamed;

public final class IndexedOption {
    public final int index;
    public final RequestOptions.RequestOptionsBuilder option;

    public IndexedOption(int index, RequestOptions.RequestOptionsBuilder option) {
        this.index = index;
        this.option = option;
    }
}
