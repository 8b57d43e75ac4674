/*
 * For one ItemRange, finds the overlap of the inclusive span rangeStart to rangeEnd with the
 * range's own global indices. For each index in that overlap it records a key in keyIndexMap and
 * in keyArray.keys at that index minus the holder's offset.
 */
package unnamed;

public final class RangeFiller implements Function1 {
    public final int rangeStart;

    public final int rangeEnd;

    public final KeyIndexMap keyIndexMap;

    public final KeyArrayHolder keyArray;

    public RangeFiller(int i, int i2, KeyIndexMap keyIndexMap, KeyArrayHolder keyArray) {
        this.rangeStart = i;
        this.rangeEnd = i2;
        this.keyIndexMap = keyIndexMap;
        this.keyArray = keyArray;
    }

    @Override
    public final Object invoke(Object obj) {
        ItemRange itemRange = (ItemRange) obj;
        Function1<Integer, Object> key = itemRange.source.getKey();
        int i = itemRange.startIndex;
        // The last index is inclusive: start 10 with size 5 gives 14. With rangeStart 12 and
        // rangeEnd 20, the loop fills indices 12 to 14 and asks the key function for local
        // positions 2 to 4.
        int size = (itemRange.size + i) - 1;
        int max = Math.max(this.rangeStart, i);
        int min = Math.min(this.rangeEnd, size);
        // An empty overlap, such as a range of size 0, writes nothing.
        if (max <= min) {
            while (true) {
                Object itemKey;
                // When the range has no key function, or it returns null, a DefaultKey built from
                // the global index is used.
                if (key == null || (itemKey = key.invoke(Integer.valueOf(max - i))) == null) {
                    itemKey = new DefaultKey(max);
                }
                this.keyIndexMap.put(max, itemKey);
                KeyArrayHolder holder = this.keyArray;
                holder.keys[max - holder.offset] = itemKey;
                // Breaking before the increment ends the loop at min without overflowing when min
                // is Integer.MAX_VALUE.
                if (max == min) {
                    break;
                }
                max++;
            }
        }
        return Unit.a;
    }
}
