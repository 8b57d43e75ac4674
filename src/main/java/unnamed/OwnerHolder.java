/*
 * Holds a fixed reference to an ExpertDetailFragment, set once at construction.
 */
package unnamed;

public final class OwnerHolder {

    public OwnerHolder(ExpertDetailFragment b) {
        owner = b;
    }

    public final ExpertDetailFragment owner;
}
