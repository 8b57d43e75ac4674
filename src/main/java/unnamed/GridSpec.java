/*
 * Finite spec over an ArrayLike element type that adds column and row counts.
 */
package unnamed;

public interface GridSpec<V extends ArrayLike> extends FiniteSpec {
    int getColumnCount();

    int getRowCount();
}
