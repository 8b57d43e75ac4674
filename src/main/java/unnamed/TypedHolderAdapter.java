/*
 * Abstract base that joins the adapter base with a typed source of T.
 */
package unnamed;

public abstract class TypedHolderAdapter<T> extends AdapterBase<T> implements TypedSource<T> {
}
