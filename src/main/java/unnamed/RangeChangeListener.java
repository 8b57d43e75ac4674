/*
 * Callback interface for changes, inserts, moves and removals, each reported with two int
 * arguments.
 */
package unnamed;

public interface RangeChangeListener {
    void onRangeChanged(int i, int i2, Object obj);

    void onRangeInserted(int i, int i2);

    void onRangeMoved(int i, int i2);

    void onRangeRemoved(int i, int i2);
}
