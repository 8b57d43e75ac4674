/*
 * Collection view over a HashTrieMap's values: size and membership read the map directly, and
 * iteration walks the trie from its current root.
 */
package unnamed;

import java.util.Iterator;

public final class MapValuesView<K, V> extends BaseCollection<V> {
    public final HashTrieMap<K, V> map;

    public MapValuesView(HashTrieMap<K, V> map) {
        this.map = map;
    }

    @Override
    public final int getSize() {
        return this.map.size;
    }

    @Override
    public final boolean contains(Object value) {
        return this.map.containsValue(value);
    }

    @Override
    public final Iterator<V> iterator() {
        TrieNode<K, V> root = this.map.root;
        // Eight node value iterators are created up front and handed to ValuesIterator together
        // with the root.
        ArrayMapIterator[] iterators = new ArrayMapIterator[8];

        for (int i = 0; i < 8; ++i) {
            iterators[i] = new NodeValuesIterator<>();
        }

        return new ValuesIterator<>(root, iterators);
    }
}
