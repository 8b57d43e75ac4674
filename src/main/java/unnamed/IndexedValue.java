/*
 * Immutable pairing of an int index with a value. Equality, hashing and toString all cover both
 * fields.
 */
package unnamed;

public final class IndexedValue<T> {

    public final int index;
    public final T value;

    public IndexedValue(int i, T t) {
        this.index = i;
        this.value = t;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IndexedValue)) {
            return false;
        }
        IndexedValue indexedValue = (IndexedValue) obj;
        if (this.index != indexedValue.index) {
            return false;
        }
        return x24.a(this.value, indexedValue.value);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Combines the index with the value's hash, and a null value counts as 0. For example,
        // index 2 with a value hash of 5 gives 2*31+5 = 67.
        int i = this.index * 31;
        T t = this.value;
        return i + (t == null ? 0 : t.hashCode());
    }

    @Override // java.lang.Object
    public final String toString() {
        return "IndexedValue(index=" + this.index + ", value=" + this.value + ')';
    }
}
