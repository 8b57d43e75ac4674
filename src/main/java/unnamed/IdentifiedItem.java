package unnamed;

/**
 * Subclasses must also be KeyedItem, or idHash throws ClassCastException.
 */
public abstract class IdentifiedItem implements Identifiable {
    @Override
    public final int idHash() {
        // Folds the 64-bit key into an int, like Long.hashCode.
        long key = ((KeyedItem) this).key();
        return (int) (key ^ (key >>> 32));
    }

    public abstract void onAttach();

    public abstract void onDetach();
}
