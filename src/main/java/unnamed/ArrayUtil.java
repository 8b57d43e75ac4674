/*
 * Static helpers in three groups. The first handles multi-value maps on a ScatterMap, where one
 * key holds either a single value or a MultiValue collection. The second is binary search over
 * sorted arrays, returning the insertion point as a bitwise complement. The third concatenates or
 * XORs byte arrays and buffers. putOrMerge, removeEntry and removeValue together keep a lone value
 * under a key until a different value arrives, and remove the key once its MultiValue is emptied.
 * The byte helpers report bad lengths through a log call and return null or nothing instead of
 * throwing.
 */
package unnamed;

import android.view.DragEvent;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;

public final class ArrayUtil {
    public static final int[] EMPTY_INTS = new int[0];
    public static final long[] EMPTY_LONGS = new long[0];
    public static final Object[] EMPTY_OBJECTS = new Object[0];

    public static final ArrayItem[] EMPTY_ITEMS = new ArrayItem[0];


    /**
     * Adds value under key. Adding the same instance that is already stored leaves it unchanged. A
     * different value turns the entry into a MultiValue holding both, and an existing MultiValue
     * simply gains one more element.
     */
    public static final void putOrMerge(ScatterMap map, Object key, Object value) {
        int index = map.findIndex(key);
        boolean isNewMapping = index < 0;
        Object currentValue = isNewMapping ? null : map.values[index];

        if (currentValue != null) {
            if (currentValue instanceof MultiValue) {
                ((MultiValue) currentValue).add(value);
                // The MultiValue was changed in place, so the same object is written back to the
                // slot.
                value = currentValue;
            } else if (currentValue != value) {
                MultiValue multiValue = new MultiValue<>(null);
                multiValue.add(currentValue);
                multiValue.add(value);

                // 用新的值封装
                value = multiValue;
            }
        }

        // findIndex returns a negative number for an absent key, and its complement ~index is the
        // free slot where the new key and value are written.
        if (isNewMapping) {
            // 新值
            map.keys[~index] = key;
            map.values[~index] = value;
        } else {
            map.values[index] = value;
        }
    }

    /**
     * Binary search over the first size elements, which must be sorted ascending; with duplicates
     * any matching index may come back. When value is absent it returns the complement of the
     * insertion point, which is always negative. Example: searching 5 in {1, 3, 7} moves low to 2
     * and returns ~2, which is -3.
     */
    public static final int binarySearchInt(int size, int value, int[] array) {
        int low = 0;
        int high = size - 1;
        while (low <= high) {

            // The unsigned shift keeps the midpoint correct even when low + high overflows int.
            int mid = (low + high) >>> 1;
            int midVal = array[mid];

            if (midVal < value) {
                low = mid + 1;
            } else if (midVal > value) {
                high = mid - 1;
            } else {
                return mid; // key found
            }
        }
        return ~low ;  // key not found
    }

    /**
     * Same search over long values; the argument order differs from binarySearchInt, with size
     * coming second here.
     */
    public static final int binarySearchLong(long[] array, int size, long value) {
        int low = 0;
        int high = size - 1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            long midVal = array[mid];
            if (midVal < value) {
                low = mid + 1;
            } else if (midVal > value) {
                high = mid - 1;
            } else {
                return mid;
            }
        }
        return ~low;
    }

    /**
     * Lengths are summed first so the result is allocated once. If the total would pass
     * Integer.MAX_VALUE, it reports and returns null instead of overflowing.
     */
    public static byte[] concatBytes(byte[]... blobs) throws GeneralSecurityException {
        int total = 0;
        for (byte[] blob : blobs) {
            if (total > Integer.MAX_VALUE - blob.length) {
                LogHelper.report("exceeded size limit");
                return null;
            }
            total += blob.length;
        }
        byte[] result = new byte[total];
        int offset = 0;
        for (byte[] blob : blobs) {
            System.arraycopy(blob, 0, result, offset, blob.length);
            offset += blob.length;
        }
        return result;
    }

    /**
     * Puts the raw float bits of x in the high 32 bits and those of y in the low 32. The mask on y
     * stops sign extension from overwriting x.
     */
    public static final long packCoordinates(DragWrapper de) {
        DragEvent dragEvent = de.event;
        return (((long) Float.floatToRawIntBits(dragEvent.getX())) << 32) | (((long) Float.floatToRawIntBits(dragEvent.getY())) & 4294967295L);
    }

    public static final Object unwrapLazy(Object obj) {
        // A ResultBox becomes a failure built by ResultChecker.createFailure from its value; any
        // other object is returned as is.
        return obj instanceof ResultBox ? ResultChecker.createFailure(((ResultBox) obj).value) : obj;
    }

    /**
     * Removes one value from the entry under key and returns whether anything was removed. A plain
     * value is compared with equals, and a match removes the whole key. Inside a MultiValue only
     * that value goes, and the key goes too once the collection is empty.
     */
    public static final boolean removeEntry(ScatterMap map, Object key, Object value) {
        Object current = map.get(key);
        if (current == null) {
            return false;
        }
        if (!(current instanceof MultiValue)) {
            if (current.equals(value)) {

                // 目标是原来的值时就移除整个节点
                map.remove(key);
                return true;
            }
            return false;
        }

        // 目标是 multiValue
        boolean removed = ((MultiValue) current).remove(value);
        if (removed) {

            // 全部为空时移除节点
            if (((MultiValue) current).isEmpty()) {
                map.remove(key);
            }
        }
        return removed;
    }

    /**
     * Walks the map's metadata group by group and drops value from every occupied entry. Plain
     * values are matched by identity, not equals. A MultiValue loses the value, and its slot is
     * removed once the collection is empty.
     */
    public static final void removeValue(ScatterMap map, Object value) {
        long[] metadata = map.metadata;
        int lastGroup = metadata.length - 2;
        if (lastGroup >= 0) {
            int group = 0;
            while (true) {
                long word = metadata[group];
                // 跳过没有已占用槽位的分组
                if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                    // Gives 8 slots for every group before lastGroup and 7 for lastGroup itself;
                    // after a group with fewer than 8 slots the scan returns.
                    int slotCount = 8 - (~(group - lastGroup) >>> 31);
                    for (int slot = 0; slot < slotCount; slot++) {
                        // A metadata byte below 128 marks an occupied slot. Shifting the word
                        // right by 8 after each slot brings the next slot's byte into the low
                        // bits.
                        if ((0xffL & word) < 128L) {
                            int index = (group << 3) + slot;
                            Object key = map.keys[index];
                            Object current = map.values[index];
                            boolean remove;
                            if (current instanceof MultiValue) {
                                MultiValue multiValue = (MultiValue) current;
                                multiValue.remove(value);
                                remove = multiValue.isEmpty();
                            } else {
                                remove = current == value;
                            }
                            if (remove) {
                                map.removeAt(index);
                            }
                        }
                        word >>= 8;
                    }
                    if (slotCount != 8) {
                        return;
                    }
                }
                if (group == lastGroup) {
                    return;
                }
                group++;
            }
        }
    }

    /**
     * XORs length bytes from first and second into output, advancing all three positions. If any
     * buffer has fewer than length bytes remaining, it logs the problem and writes nothing.
     */
    public static final void xorBuffers(ByteBuffer output, ByteBuffer first, ByteBuffer second, int length) {
        if (length < 0 || first.remaining() < length || second.remaining() < length || output.remaining() < length) {
            ErrorLog3.error("That combination of buffers, offsets and length to xor result in out-of-bond accesses.");
            return;
        }
        for (int i = 0; i < length; i++) {
            output.put((byte) (first.get() ^ second.get()));
        }
    }

    /**
     * Both ranges are checked before allocating. Writing the check as first.length - length <
     * firstOffset avoids the overflow that firstOffset + length could hit. Example: arrays of
     * length 4 and 6, offsets 1 and 2 and length 3 give first[1..3] XOR second[2..4].
     */
    public static final byte[] xorBytesAt(int firstOffset, byte[] first, int secondOffset, byte[] second, int length) {
        if (length < 0 || first.length - length < firstOffset || second.length - length < secondOffset) {
            ErrorLog3.error("That combination of buffers, offsets and length to xor result in out-of-bond accesses.");
            return null;
        }
        byte[] result = new byte[length];
        for (int i = 0; i < length; i++) {
            result[i] = (byte) (first[i + firstOffset] ^ second[i + secondOffset]);
        }
        return result;
    }

    /**
     * Arrays of different lengths are logged and return null; equal lengths delegate with zero
     * offsets over the full length.
     */
    public static final byte[] xorBytes(byte[] x, byte[] y) {
        if (x.length != y.length) {
            ErrorLog3.error("The lengths of x and y should match.");
            return null;
        }
        return xorBytesAt(0, x, 0, y, x.length);
    }
}
