/*
 * Judges two state values equivalent when ObjectUtils.areEqual accepts them, and also offers a
 * lookup of an item's index in a keyed adapter.
 */
package unnamed;

public final class StructuralEqualityPolicy implements StateSource {
    public static final StructuralEqualityPolicy INSTANCE = new StructuralEqualityPolicy();
    public final int policyId;

    @Override
    public boolean equivalent(Object a, Object b) {
        return ObjectUtils.areEqual(a, b);
    }

    @Override
    public String toString() {
        // The constructor always sets policyId to 0, so this returns the class name.
        switch (policyId) {
            case 0: return "StructuralEqualityPolicy";
            default: return super.toString();
        }
    }

    public StructuralEqualityPolicy() {
        this.policyId = 0;
    }

    public static final int findIndexOf(ItemKeyProvider adapter, Object item, int startIndex) {
        // A null item or an empty adapter leaves the index unchanged.
        if (item == null || adapter.getItemCount() == 0) {
            return startIndex;
        }
        // Fast path: check if item at current position is equal
        if (startIndex < adapter.getItemCount()) {
            Object currentItem = adapter.getKey(startIndex);
            if (item.equals(currentItem)) {
                return startIndex;
            }
        }
        int index = adapter.getIndex(item);
        // An item that is not found keeps startIndex; for example, a missing item searched from 3
        // returns 3.
        return index != -1 ? index : startIndex;
    }
}
