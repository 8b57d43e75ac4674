/*
 * Builds a FloatMapper from a Table by walking the table's open-addressed entry storage. Each
 * occupied slot's key goes into a key list. Its stored Float/Curve pair, with the Float run
 * through the selection's converter, becomes a CurvePoint under the same key. Key 0 and the
 * table's endKey are added to the key list when the map has no entry for them, and the list is
 * sorted before the mapper is built. Table.addEntry is how entries, wrapped as Entry pairs, reach
 * that storage.
 */
package unnamed;

import java.util.Arrays;

public final class ArrayMapBuilder<T> implements MappableSource<T> {
    public final Table<T> map;

    public ArrayMapBuilder(Table<T> map) {
        this.map = map;
    }

    @Override
    public final <V extends ArrayLike> FloatMapper<V> transform(FloatSelector<T, V> selection) {
        LayoutTable config = this.map;
        IntKeyedMap entries = (Value) config.entries;
        // Room for every stored key plus the two keys that may be added below, 0 and endKey.
        IntArrayList keys = new IntArrayList(entries.size + 2);
        Value values = new Value<>(entries.size);
        int[] keyArray = entries.keys;
        Object[] valueArray = entries.values;
        long[] metadata = entries.metadata;
        // lastGroup indexes the last metadata word that is scanned; with fewer than two words
        // nothing is scanned and only the added keys remain.
        int lastGroup = metadata.length - 2;
        // 遍历哈希表的控制字节，只处理已占用的槽位
        if (lastGroup >= 0) {
            int group = 0;
            while (true) {
                long word = metadata[group];
                // A word that passes this mask test is read one byte per slot, lowest byte first.
                if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                    // A word before lastGroup gives 8 slots and the word at lastGroup gives 7,
                    // since ~(group - lastGroup) >>> 31 is 1 only when group equals lastGroup;
                    // e.g. with lastGroup 1, group 0 scans 8 slots and group 1 scans 7.
                    int slotCount = 8 - (~(group - lastGroup) >>> 31);
                    for (int slot = 0; slot < slotCount; slot++) {
                        // A control byte below 128 marks a slot that holds an entry.
                        if ((0xffL & word) < 128L) {
                            // Slot index is group * 8 + slot, e.g. group 2, slot 3 gives 19, which
                            // indexes keyArray and valueArray alike.
                            int index = (group << 3) + slot;
                            int key = keyArray[index];
                            Pair entry = (Entry) valueArray[index];
                            keys.add(key);
                            values.put(key, new CurvePoint<>((ArrayLike) selection.converter().invoke((Float) entry.first), (Curve) entry.second));
                        }
                        word >>= 8;
                    }
                    // Only the word at lastGroup has fewer than 8 slots, so this ends the walk
                    // right after it.
                    if (slotCount != 8) {
                        break;
                    }
                }
                if (group == lastGroup) {
                    break;
                }
                group++;
            }
        }
        // 确保起点 0 在键列表的开头
        if (!entries.containsKey(0)) {
            int size = keys.size;
            if (size < 0) {
                IndexErrors.fail("Index must be between 0 and size");
                return null;
            }
            // Inserting 0 at the front: grow by one, shift the existing keys one place right, then
            // write 0 at index 0 and bump size.
            keys.ensureCapacity(size + 1);
            int[] content = keys.content;
            int count = keys.size;
            if (count != 0) {
                IntArrays.copyInto(1, 0, content, content, count);
            }
            content[0] = 0;
            keys.size++;
        }
        if (!entries.containsKey(config.endKey)) {
            keys.add(config.endKey);
        }
        int size = keys.size;
        if (size != 0) {
            int[] content = keys.content;
            // The sort covers only the first size items of the backing array, leaving spare
            // capacity untouched.
            Arrays.sort(content, 0, size);
        }
        return new FloatMapper<>(keys, values, config.endKey, ImageUtils.DEFAULT);
    }

    public static final class Entry<T> extends Pair {
        @Override
        public final boolean equals(Object other) {
            if (other == this) {
                return true;
            }
            if (other instanceof Entry) {
                Pair other2 = (Entry) other;
                // Two Entry objects are equal when both the Float first and the Curve second match
                // under ObjectsUtil.equal.
                if (ObjectsUtil.equal((Float) other2.first, (Float) first) && ObjectsUtil.equal((Curve) other2.second, (Curve) second)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public final int hashCode() {
            Float key = (Float) first;
            // Hash is first's hash times 961 plus second's hash, with a null first counting as 0;
            // e.g. first hash 2 and second hash 5 give 1927.
            int int1 = (key != null ? key.hashCode() : 0) * 961;
            return ((Curve) second).hashCode() + int1;
        }

        public Entry() {
            super();
            throw null;
        }

        public Entry(int i) {
            super(0);
        }
    }

    public static final class Table<T> extends LayoutTable {
        /**
         * Creates an Entry with key as first and ImageUtils.DEFAULT as second, stores it at
         * position in the table's entries and returns it.
         */
        public final Entry addEntry(Float key, int position) {
            TypeInfo info = ImageUtils.DEFAULT;
            Entry entry = new Entry<>(0);
            entry.first = key;
            entry.second = info;
            ((Value) entries).put(position, entry);
            return entry;
        }
    }
}
