/*
 * Extends StateReader with access to its StateSource and a DerivedState record.
 */
package unnamed;

public interface StateHolder9<T> extends StateReader<T> {
    StateSource<T> getLiveData();

    DerivedState.DerivedStateRecord getOptions();
}
