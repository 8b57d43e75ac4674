package unnamed;

import java.util.Map;

/**
 * Immutable map backed by a hash trie, with keys of type LiveDataBuilder and values of type
 * ValueConverter. Changes return a new map that shares the trie, and a Builder batches edits.
 * Lookups with a key or value of another type return false, null or the default instead of
 * casting.
 */
public final class PersistentMap extends HashTrieMap implements ItemReader {
    public static final PersistentMap EMPTY = new PersistentMap(TrieNode.EMPTY, 0);

    public PersistentMap(TrieNode trieNode, int i) {
        super(trieNode, i);
    }

    /**
     * Both read methods delegate to LocalMapReader.read with this map.
     */
    @Override
    public final <T> T read(LiveDataBuilder key) {
        return LocalMapReader.read(this, key);
    }

    @Override
    public final Object readValue(LiveDataBuilder key) {
        return LocalMapReader.read(this, key);
    }

    @Override
    public final Builder builder() {
        return new Builder(this);
    }

    @Override
    public final boolean containsKey(Object obj) {
        if (!(obj instanceof LiveDataBuilder)) {
            return false;
        }
        return super.containsKey((LiveDataBuilder) obj);
    }

    @Override
    public final boolean containsValue(Object obj) {
        if (!(obj instanceof ValueConverter)) {
            return false;
        }
        return super.containsValue((ValueConverter) obj);
    }

    @Override
    public final PersistentMap withEntry(LiveDataBuilder liveDataBuilder, ValueConverter valueConverter) {
        // The key's hashCode picks the trie path; 0 is the starting shift passed to the root node.
        int hashCode = liveDataBuilder.hashCode();
        TrieNode.ModificationResult result = node.put(hashCode, 0, liveDataBuilder, valueConverter);
        // A null result means the put changed nothing, so the same instance is returned and no map
        // is allocated.
        if (result == null) {
            return this;
        }
        // sizeDelta adjusts the count, e.g. 1 for a new key and 0 when a value is replaced.
        return new PersistentMap(result.node, this.size + result.sizeDelta);
    }

    @Override
    public final Object get(Object obj) {
        if (!(obj instanceof LiveDataBuilder)) {
            return null;
        }
        // The value from the parent is cast to ValueConverter before it is returned.
        return (ValueConverter) super.get((LiveDataBuilder) obj);
    }

    @Override // java.util.Map
    public final Object getOrDefault(Object obj, Object obj2) {
        if (!(obj instanceof LiveDataBuilder)) {
            // A key of another type cannot be present, so the caller's default comes back
            // unchanged.
            return obj2;
        }
        return (ValueConverter) super.getOrDefault((LiveDataBuilder) obj, (ValueConverter) obj2);
    }

    /**
     * Mutable builder that starts from a map's trie and size and remembers the map it last
     * produced, so build can skip work when nothing changed.
     */
    public static final class Builder extends HashTrieMapBuilder {

        public PersistentMap map;

        public Builder(PersistentMap persistentMap) {
            // Each builder gets its own ownership token, separate from any other builder's.
            this.ownership = new OwnershipToken();
            this.node = persistentMap.node;
            this.size = persistentMap.size;
            this.map = persistentMap;
        }

        @Override
        public final boolean containsKey(Object obj) {
            if (!(obj instanceof LiveDataBuilder)) {
                return false;
            }
            return super.containsKey((LiveDataBuilder) obj);
        }

        @Override
        public final boolean containsValue(Object obj) {
            if (!(obj instanceof ValueConverter)) {
                return false;
            }
            return super.containsValue((ValueConverter) obj);
        }

        @Override
        public final PersistentMap build() {
            PersistentMap result;
            TrieNode trieNode = this.node;
            PersistentMap current = this.map;
            // A trie root still equal to the last built map's root means no edits, so that map is
            // returned as is.
            if (trieNode != current.node) {
                // A new token is made so later edits through this builder use a token distinct
                // from the one in effect when the returned map's nodes were made.
                this.ownership = new OwnershipToken();
                result = new PersistentMap(this.node, this.size);
            } else {
                result = current;
            }
            this.map = result;
            return result;
        }

        @Override
        public final Object get(Object obj) {
            if (!(obj instanceof LiveDataBuilder)) {
                return null;
            }
            return (ValueConverter) super.get((LiveDataBuilder) obj);
        }

        @Override // java.util.Map
        public final Object getOrDefault(Object obj, Object obj2) {
            if (!(obj instanceof LiveDataBuilder)) {
                return obj2;
            }
            return (ValueConverter) super.getOrDefault((LiveDataBuilder) obj, (ValueConverter) obj2);
        }

        @Override
        public final Object remove(Object obj) {
            // A key of another type is not removed and null is returned.
            if (!(obj instanceof LiveDataBuilder)) {
                return null;
            }
            return (ValueConverter) super.remove((LiveDataBuilder) obj);
        }
    }
}
