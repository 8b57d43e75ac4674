/*
 * next returns the element at c in array a, then advances c by two, so it visits every other slot.
 */
package unnamed;

public final class KeyIterator<K, V> extends b28<K, V, K> {
    @Override
    public final K next() {
        int i = this.c;
        this.c = i + 2;
        return (K) this.a[i];
    }
}
