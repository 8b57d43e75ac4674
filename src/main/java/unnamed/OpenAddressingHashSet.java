/*
 * Stores a set of elements in slots with one control byte each, reading those bytes eight at a
 * time as long words to find candidate matches and free slots. findOrPrepareSlot is the core: it
 * searches for an equal element and, if there is none, claims a slot, first compacting the table
 * in place or moving to larger arrays when growthLimit is used up; insert and addElement then
 * store the element in the returned slot. removeElement, discard and eraseSlot mark a slot deleted
 * rather than empty, so later probes keep going past it. Control-byte writes also update a cloned
 * copy placed after the 0xFF byte at index capacity.
 */
package unnamed;

import java.util.Arrays;

/**
 * 基于 Swiss Table 思路的开放寻址哈希集合。
 *
 * <p>groups 中每个字节是一个槽位的控制字节：0x80 表示空，0xFE 表示已删除，
 * 0xFF 为表尾哨兵，0x00-0x7F 表示已占用（值为哈希的低 7 位）。
 * 通过对 long 的位运算一次比较 8 个控制字节。slots[i] 存放对应的元素。
 *
 * @param <E> 元素类型
 */
public final class OpenAddressingHashSet<E> extends AbstractOpenSet<E> {
    /** 不扩容前还能占用的空槽数 */
    public int growthLimit;

    /**
     * A negative capacity is rejected before any table is allocated.
     */
    public OpenAddressingHashSet(int initialCapacity) {
        groups = SetUtils.EMPTY_GROUPS;
        slots = ArrayUtil.EMPTY_OBJECTS;
        if (initialCapacity < 0) {
            ExceptionHelper.throwIllegalArgument("Capacity must be a positive value.");
            throw null;
        }
        allocate(SetUtils.initialCapacity(initialCapacity));
    }

    /**
     * Returns true only when the element was not present; when an equal element exists its slot is
     * returned without changing size, and the new reference replaces the old one.
     */
    public final boolean insert(E element) {
        int prevSize = this.size;
        int slot = findOrPrepareSlot(element);
        slots[slot] = element;
        return this.size != prevSize;
    }

    public final void resetAll() {
        size = 0;
        long[] groups = this.groups;
        if (groups != SetUtils.EMPTY_GROUPS) {
            // Every control word gets the same pattern allocate uses for a new table, then the
            // 0xFF byte at index capacity is put back.
            LongArrays.fill(groups, -9187201950435737472L);
            long[] ctrl = this.groups;
            int capacity = this.capacity;
            int index = capacity >> 3;
            long word = ctrl[index];
            // Example: capacity 15 gives word 1 and shift (15 & 7) * 8 = 56, so the top byte of
            // word 1 becomes 0xFF.
            long mask = 255L << ((capacity & 7) << 3);
            ctrl[index] = word & ~mask | mask;
        }
        LongArrays.fillNull(slots, 0, this.capacity);
        growthLimit = SetUtils.growthLeft(this.capacity) - size;
    }

    public final int findOrPrepareSlot(E element) {
        // The hash code (0 for null) is scrambled by a multiply and xor-shift, then split: h1, the
        // upper 25 bits, picks where probing starts, and h2, the low 7 bits, is the tag stored in
        // an occupied slot's control byte.
        int hash = (element != null ? element.hashCode() : 0) * -862048943;
        int mixed = hash ^ hash << 16;
        int h1 = mixed >>> 7;
        int h2 = mixed & 0x7f;
        int capacity = this.capacity;
        int index = h1 & capacity;
        int step = 0;
        while (true) {
            long[] groups = this.groups;
            int wordIndex = index >> 3;
            int shift = (index & 7) << 3;
            long low = groups[wordIndex] >>> shift;
            // Eight control bytes starting at index are gathered from two adjacent words; when
            // shift is 0 a left shift by 64 would be a no-op in Java, so -(shift) >> 63 becomes 0
            // and drops the second word, and otherwise it is all ones.
            long group = groups[wordIndex + 1] << 64 - shift & -(long) shift >> 63 | low;
            long tag = h2;
            long eq = group ^ tag * 72340172838076673L;
            // After the xor, bytes equal to h2 become zero; this expression flags candidate bytes
            // by their high bit, each candidate is confirmed with an equality check, and found &=
            // found - 1 clears the lowest flag to reach the next.
            for (long found = ~eq & eq - 72340172838076673L & 0x8080808080808080L; found != 0L; found &= found - 1L) {
                // Trailing zeros divided by 8 is the byte offset inside the window, e.g. 19
                // trailing zeros means offset 2, so the slot is index + 2 masked by capacity.
                int slot = index + (Long.numberOfTrailingZeros(found) >> 3) & capacity;
                if (ObjectUtils.equal(this.slots[slot], element)) {
                    return slot;
                }
            }
            // 本组存在空槽：元素不在集合中，准备插入位置
            if ((~group << 6 & group & 0x8080808080808080L) != 0L) {
                // Only a 0x80 byte passes the test above, not a deleted 0xFE byte, so deleted
                // slots never end a lookup early; the insert target is then the first empty or
                // deleted slot on h1's probe path.
                int target = findEmptySlot(h1);
                // Reusing a deleted slot consumes no growth, so only an empty target with
                // growthLimit at 0 forces compaction or growth.
                if (this.growthLimit == 0 && (this.groups[target >> 3] >> ((target & 7) << 3) & 0xffL) != 254L) {
                    // 没有剩余容量：删除标记较多时原地整理，否则扩容
                    int currentCapacity = this.capacity;
                    // The sign-bit xor makes the comparison unsigned; compaction runs when size is
                    // at most 25/32 of capacity, e.g. capacity 63 with size 40 compares 1,280 ≤
                    // 1,575 and compacts, while size 50 gives 1,600 and grows.
                    if (currentCapacity > 8 && Long.compare(size * 32L ^ 0x8000000000000000L, currentCapacity * 25L ^ 0x8000000000000000L) <= 0) {
                        long[] metadata = this.groups;
                        int cap = this.capacity;
                        Object[] elements = this.slots;
                        int wordCount = cap + 7 >> 3;
                        for (int w = 0; w < wordCount; w++) {
                            long full = metadata[w] & 0x8080808080808080L;
                            // Converts all bytes at once: occupied bytes (high bit clear) become
                            // 0xFE and empty, deleted and 0xFF bytes become 0x80, so each 0xFE now
                            // marks an element still to be placed.
                            metadata[w] = 0xfefefefefefefefeL & ~full + (full >>> 7);
                        }
                        int lastIndex = LongArrayUtils.lastIndex(metadata);
                        int beforeLast = lastIndex - 1;
                        // The conversion also cleared the 0xFF byte, so it is restored at the top
                        // of the second-to-last word and the last word is refilled from word 0.
                        metadata[beforeLast] = metadata[beforeLast] & 0xffffffffffffffL | 0xff00000000000000L;
                        metadata[lastIndex] = metadata[0];
                        int i = 0;
                        while (i != cap) {
                            int slotWord = i >> 3;
                            long slotValue = metadata[slotWord];
                            int slotShift = (i & 7) << 3;
                            long ctrl = slotValue >> slotShift & 0xffL;
                            // Only 0xFE slots hold elements that still need placing; every other
                            // byte is skipped.
                            if (ctrl == 128L || ctrl != 254L) {
                                i++;
                                continue;
                            }
                            Object current = elements[i];
                            int elementHash = (current != null ? current.hashCode() : 0) * -862048943;
                            int elementMixed = elementHash ^ elementHash << 16;
                            int elementH1 = elementMixed >>> 7;
                            int newSlot = findEmptySlot(elementH1);
                            int probeStart = elementH1 & cap;
                            // If the free slot found for the element lies in the same 8-slot
                            // window, counted from its probe start, as its current position, it
                            // stays put and only its tag is rewritten.
                            if ((newSlot - probeStart & cap) / 8 == (i - probeStart & cap) / 8) {
                                metadata[slotWord] = (long) (elementMixed & 0x7f) << slotShift | ~(255L << slotShift) & metadata[slotWord];
                                metadata[metadata.length - 1] = metadata[0] & 0xffffffffffffffL | 0x8000000000000000L;
                                i++;
                                continue;
                            }
                            int newWord = newSlot >> 3;
                            long newValue = metadata[newWord];
                            int newShift = (newSlot & 7) << 3;
                            // An empty target takes the element and the old slot becomes empty;
                            // otherwise the target holds another unplaced element, so the two are
                            // swapped and i-- makes the loop revisit the element now at i.
                            if ((newValue >> newShift & 0xffL) == 128L) {
                                metadata[newWord] = ~(255L << newShift) & newValue | (long) (elementMixed & 0x7f) << newShift;
                                metadata[slotWord] = metadata[slotWord] & ~(255L << slotShift) | 128L << slotShift;
                                elements[newSlot] = elements[i];
                                elements[i] = null;
                            } else {
                                metadata[newWord] = (long) (elementMixed & 0x7f) << newShift | ~(255L << newShift) & newValue;
                                Object swapped = elements[newSlot];
                                elements[newSlot] = elements[i];
                                elements[i] = swapped;
                                i--;
                            }
                            // After each placement the last word is refilled from word 0 with its
                            // top byte set to 0x80, keeping it matched to the first control bytes.
                            metadata[metadata.length - 1] = metadata[0] & 0xffffffffffffffL | 0x8000000000000000L;
                            i++;
                        }
                        // Recomputed from capacity and live size, so the deleted slots cleared by
                        // compaction no longer count against growth.
                        this.growthLimit = SetUtils.growthLeft(this.capacity) - size;
                    } else {
                        // Growth allocates larger arrays and reinserts each occupied old slot with
                        // findEmptySlot alone; no equality checks are needed because the elements
                        // are already distinct, and allocate recomputes growthLimit from the
                        // unchanged size.
                        int newCapacity = SetUtils.nextCapacity(this.capacity);
                        long[] oldGroups = this.groups;
                        Object[] oldSlots = this.slots;
                        int oldCapacity = this.capacity;
                        allocate(newCapacity);
                        long[] newGroups = this.groups;
                        Object[] newSlots = this.slots;
                        int newMask = this.capacity;
                        for (int i = 0; i < oldCapacity; i++) {
                            // Values below 128 are occupied slots; empty, deleted and 0xFF bytes
                            // are skipped.
                            if ((oldGroups[i >> 3] >> ((i & 7) << 3) & 0xffL) < 128L) {
                                Object current = oldSlots[i];
                                int elementHash = (current != null ? current.hashCode() : 0) * -862048943;
                                int elementMixed = elementHash ^ elementHash << 16;
                                int newSlot = findEmptySlot(elementMixed >>> 7);
                                int newWord = newSlot >> 3;
                                int newShift = (newSlot & 7) << 3;
                                // The tag is written both to the slot's own word and to the word
                                // of its cloned copy.
                                newGroups[(newSlot - 7 & newMask) + (newMask & 7) >> 3] = newGroups[newWord] = newGroups[newWord] & ~(255L << newShift)
                                        | (long) (elementMixed & 0x7f) << newShift;
                                newSlots[newSlot] = current;
                            }
                        }
                    }
                    // Either path rearranges the table, so the earlier target is stale and is
                    // searched again.
                    target = findEmptySlot(h1);
                }
                size++;
                int growth = this.growthLimit;
                long[] ctrlGroups = this.groups;
                int targetWord = target >> 3;
                long targetValue = ctrlGroups[targetWord];
                int targetShift = (target & 7) << 3;
                // growthLimit falls only when an empty slot is used; reusing a deleted slot leaves
                // it unchanged.
                this.growthLimit = growth - ((targetValue >> targetShift & 0xffL) == 128L ? 1 : 0);
                int capacity1 = this.capacity;
                // Same double write as in growth, keeping the cloned copy in step with the slot's
                // own byte.
                ctrlGroups[(target - 7 & capacity1) + (capacity1 & 7) >> 3] = ctrlGroups[targetWord] = targetValue & ~(255L << targetShift) | tag << targetShift;
                return target;
            }
            step += 8;
            // step grows by 8 each round, so successive windows jump 8, 16, 24 slots further,
            // wrapping through the capacity mask.
            index = index + step & capacity;
        }
    }

    public final int findEmptySlot(int hash) {
        int capacity = this.capacity;
        int index = hash & capacity;
        int step = 0;
        while (true) {
            long[] groups = this.groups;
            int wordIndex = index >> 3;
            int shift = (index & 7) << 3;
            long low = groups[wordIndex] >>> shift;
            long group = groups[wordIndex + 1] << 64 - shift & -(long) shift >> 63 | low;
            // Flags bytes with the high bit set and the low bit clear, which matches 0x80 and 0xFE
            // but not 0xFF, so the byte at index capacity is never returned; the loop runs until
            // such a byte is found.
            long empties = group & ~group << 7 & 0x8080808080808080L;
            if (empties != 0L) {
                return index + (Long.numberOfTrailingZeros(empties) >> 3) & capacity;
            }
            step += 8;
            index = index + step & capacity;
        }
    }

    public final void allocate(int capacity) {
        int cap;
        if (capacity > 0) {
            cap = Math.max(7, SetUtils.capacityFor(capacity));
        } else {
            cap = 0;
        }
        this.capacity = cap;
        long[] groups;
        if (cap == 0) {
            groups = SetUtils.EMPTY_GROUPS;
        } else {
            // Control words cover the slots plus the 0xFF byte and eight cloned bytes, rounded to
            // whole words; e.g. cap 7 gives (22 & ~7) >> 3 = 2 words and cap 15 gives 3.
            int wordCount = (cap + 15 & ~7) >> 3;
            groups = new long[wordCount];
            Arrays.fill(groups, 0, wordCount, -9187201950435737472L);
        }
        this.groups = groups;
        int index = cap >> 3;
        long word = groups[index];
        long mask = 255L << ((cap & 7) << 3);
        groups[index] = word & ~mask | mask;
        growthLimit = SetUtils.growthLeft(this.capacity) - size;
        slots = cap == 0 ? ArrayUtil.EMPTY_OBJECTS : new Object[cap];
    }

    /**
     * Searches like findOrPrepareSlot but never inserts; if no equal element appears before a
     * window with an empty byte, nothing changes.
     */
    public final void removeElement(E element) {
        int step = 0;
        int hash = (element != null ? element.hashCode() : 0) * -862048943;
        int mixed = hash ^ hash << 16;
        int h2 = mixed & 0x7f;
        int capacity = this.capacity;
        int probe = mixed >>> 7;
        while (true) {
            int index = probe & capacity;
            long[] groups = this.groups;
            int wordIndex = index >> 3;
            int shift = (index & 7) << 3;
            long low = groups[wordIndex] >>> shift;
            long group = groups[wordIndex + 1] << 64 - shift & -(long) shift >> 63 | low;
            long eq = h2 * 72340172838076673L ^ group;
            long found = ~eq & eq - 72340172838076673L & 0x8080808080808080L;
            while (true) {
                int slot;
                if (found != 0L) {
                    slot = (Long.numberOfTrailingZeros(found) >> 3) + index & capacity;
                    if (!ObjectUtils.equal(slots[slot], element)) {
                        found &= found - 1L;
                        continue;
                    }
                } else {
                    // Only an empty 0x80 byte ends the search; deleted 0xFE bytes do not, since an
                    // equal element may lie beyond a slot deleted after it was placed.
                    if ((group & ~group << 6 & 0x8080808080808080L) == 0L) {
                        step += 8;
                        probe = index + step;
                        break;
                    }
                    slot = -1;
                }
                if (slot >= 0) {
                    eraseSlot(slot);
                }
                return;
            }
        }
    }

    /**
     * Adds every occupied slot of other to this set through addElement, scanning its control words
     * eight bytes at a time.
     */
    public final void insertAll(AbstractOpenSet<E> other) {
        Object[] elements = other.slots;
        long[] groups = other.groups;
        int max = groups.length - 2;
        if (max >= 0) {
            int i = 0;
            while (true) {
                long current = groups[i];
                // 该组并非全部为空/已删除时逐个检查
                if ((~current << 7 & current & 0x8080808080808080L) != -9187201950435737472L) {
                    // The last word scanned (i == max) is read for 7 bytes and earlier ones for 8,
                    // since ~(i - max) >>> 31 is 1 only when i equals max.
                    int count = 8 - (~(i - max) >>> 31);
                    for (int j = 0; j < count; j++) {
                        if ((0xffL & current) < 128L) {
                            addElement((E) elements[(i << 3) + j]);
                        }
                        current >>= 8;
                    }
                    if (count != 8) {
                        return;
                    }
                }
                if (i == max) {
                    return;
                }
                i++;
            }
        }
    }

    public final void addElement(E element) {
        int slot = findOrPrepareSlot(element);
        slots[slot] = element;
    }

    /**
     * Returns true only when an equal element was found and marked deleted; the search stops at
     * the first window that contains an empty byte.
     */
    public final boolean discard(E element) {
        boolean removed = false;
        int hash = (element != null ? element.hashCode() : 0) * -862048943;
        int mixed = hash ^ hash << 16;
        int h2 = mixed & 0x7f;
        int capacity = this.capacity;
        int index = mixed >>> 7 & capacity;
        int step = 0;
        while (true) {
            long[] groups = this.groups;
            int wordIndex = index >> 3;
            int shift = (index & 7) << 3;
            long low = groups[wordIndex] >>> shift;
            long group = groups[wordIndex + 1] << 64 - shift & -(long) shift >> 63 | low;
            long eq = h2 * 72340172838076673L ^ group;
            long found = ~eq & eq - 72340172838076673L & 0x8080808080808080L;
            while (true) {
                int slot;
                if (found != 0L) {
                    slot = (Long.numberOfTrailingZeros(found) >> 3) + index & capacity;
                    if (!ObjectUtils.equal(slots[slot], element)) {
                        found &= found - 1L;
                        continue;
                    }
                } else {
                    if ((group & ~group << 6 & 0x8080808080808080L) == 0L) {
                        step += 8;
                        index = index + step & capacity;
                        break;
                    }
                    slot = -1;
                }
                if (slot >= 0) {
                    removed = true;
                }
                if (removed) {
                    eraseSlot(slot);
                }
                return removed;
            }
        }
    }

    /**
     * 删除槽位：控制字节标记为已删除（0xFE），并同步写入克隆区。
     */
    public final void eraseSlot(int slotIdx) {
        // size falls but growthLimit does not, so the deleted slot keeps counting against growth
        // until compaction, growth or resetAll recomputes it.
        size--;
        long[] groups = this.groups;
        int capacity = this.capacity;
        int idx = slotIdx >> 3;
        int shift = (slotIdx & 7) << 3;
        groups[(slotIdx - 7 & capacity) + (capacity & 7) >> 3] = groups[idx] = groups[idx] & ~(255L << shift) | 254L << shift;
        slots[slotIdx] = null;
    }

    public OpenAddressingHashSet() {
        this(null);
    }

    /**
     * Both the no-argument and marker constructors start with initial capacity 6.
     */
    public OpenAddressingHashSet(Object marker) {
        this(6);
    }
}
