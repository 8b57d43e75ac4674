/*
 * Reports a collection's size by casting it to SizedCollection.
 */
package unnamed;

public final class CollectionSizer implements IndexProvider {
    @Override
    public final int sizeOf(Object collection) {
        return ((SizedCollection) collection).size();
    }
}
