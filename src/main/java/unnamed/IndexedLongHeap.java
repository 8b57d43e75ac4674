/*
 * Binary min-heap of long keys in which each insert returns a stable handle. keys and slots are
 * parallel heap arrays, with slots giving each entry's handle, while positions maps a handle to
 * its current heap index. Unused positions entries chain the free handles starting from freeHead.
 */
package unnamed;

public final class IndexedLongHeap {
    public int size;
    public long[] keys;
    public int[] slots;
    public int[] positions;
    public int freeHead;

    public final int insert(long key) {
        int required = this.size + 1;
        long[] oldKeys = this.keys;
        int n = oldKeys.length;
        if (required > n) {
            // keys and slots grow together by doubling, so they always share one capacity.
            int newCapacity = n * 2;
            long[] newKeys = new long[newCapacity];
            int[] newSlots = new int[newCapacity];
            ArrayCopy.copyInto(oldKeys, newKeys, 0, 0, oldKeys.length);
            ArrayCopy.copyIntoWithDefaults(0, 0, this.slots, newSlots, 0xE);
            this.keys = newKeys;
            this.slots = newSlots;
        }
        int index = this.size++;
        n = this.positions.length;
        if (this.freeHead >= n) {
            n = n * 2;
            int[] newPositions = new int[n];
            int i = 0;
            // unused entries chain to the next one, forming the free list of handles
            while (i < n) {
                newPositions[i] = ++i;
            }
            ArrayCopy.copyIntoWithDefaults(0, 0, this.positions, newPositions, 0xE);
            this.positions = newPositions;
        }
        int handle = this.freeHead;
        int[] handlePositions = this.positions;
        // Taking a handle pops it from the free list, since its entry held the next free handle.
        this.freeHead = handlePositions[handle];
        long[] heapKeys = this.keys;
        heapKeys[index] = key;
        this.slots[index] = handle;
        handlePositions[handle] = index;
        // sift the new key up towards the root
        while (index > 0) {
            // The parent of index i is (i+1)/2 - 1 in integer math, so index 4 gives 1 and index 2
            // gives 0.
            int parent = (index + 1 >> 1) - 1;
            if (ObjectUtils.compare(heapKeys[parent], key) <= 0) break;
            this.swap(parent, index);
            index = parent;
        }
        return handle;
    }

    public final void swap(int i, int j) {
        long[] heapKeys = this.keys;
        int[] heapSlots = this.slots;
        int[] handlePositions = this.positions;
        long key = heapKeys[i];
        heapKeys[i] = heapKeys[j];
        heapKeys[j] = key;
        int slot = heapSlots[i];
        heapSlots[i] = heapSlots[j];
        heapSlots[j] = slot;
        // After swapping, both handles' positions are rewritten so that positions still points at
        // each key's new index.
        handlePositions[heapSlots[i]] = i;
        handlePositions[heapSlots[j]] = j;
    }
}
