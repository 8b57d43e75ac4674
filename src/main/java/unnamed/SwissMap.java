/*
 * Stores long keys and their values in parallel arrays indexed by slot, with one control byte per
 * slot packed eight to a long in control. Each key's hash is split into a 7-bit tag kept in the
 * control byte and a start position; lookups, remove and put walk groups of eight control bytes
 * from that position, matching tags with word-wide bit tests and confirming by key. Bytes below
 * 128 mark full slots, 128 empty, 254 deleted and 255 the end sentinel, and the word after the
 * last slot word clones the first slots so a group read near the end need not wrap. put reuses
 * deleted slots and, when growthLeft runs out, either rehashes in place or allocates a larger
 * table.
 */
package unnamed;

import java.util.Arrays;

/**
 * Open-addressing map from long keys to values. One control byte per slot is kept in {@link #control}
 * and probed eight slots (one long) at a time.
 */
public final class SwissMap<V> {
    /**
     * Highest slot index and the AND-mask for probe positions, so wrapping by & is correct only
     * when it is one less than a power of two; it is also the length of keys and values.
     */
    public int capacityMask;
    public int size;
    /**
     * Count of insertions that may still take an empty (not deleted) slot before put must rehash
     * or grow; always recomputed as growthLeftFor(capacityMask) minus size.
     */
    public int growthLeft = 0;
    public long[] control = SetUtils.EMPTY_CONTROL;
    public long[] keys = EmptyKeys.EMPTY;
    public Object[] values = ArrayUtil.EMPTY_OBJECTS;

    public SwissMap(int initialCapacity) {
        if (initialCapacity < 0) {
            Logger3.throwIllegalArgument("Capacity must be a positive value.");
            throw null;
        }
        // capacityForSize turns the wanted entry count into a slot request for allocate.
        allocate(SetUtils.capacityForSize(initialCapacity));
    }

    public final void clear() {
        this.size = 0;
        long[] ctrl = this.control;
        if (ctrl != SetUtils.EMPTY_CONTROL) {
            // Resets every control word to the pattern allocate uses for a new table, so all full
            // and deleted marks vanish; keys are left in place because lookups compare a key only
            // after its byte matched a tag below 128.
            LongArrays.fill(ctrl, -9187201950435737472L);
            long[] ctrl2 = this.control;
            int capacity = this.capacityMask;
            // Restore the sentinel byte after the last slot.
            ctrl2[capacity >> 3] = (ctrl2[capacity >> 3] & (~(255L << ((capacity & 7) << 3)))) | (255L << ((capacity & 7) << 3));
        }
        // Only values are nulled, dropping their references; with size now 0 the growth budget is
        // the full allowance.
        LongArrays.clearRange(this.values, 0, this.capacityMask);
        this.growthLeft = SetUtils.growthLeftFor(this.capacityMask) - this.size;
    }

    public final boolean containsKey(long key) {
        // Folds the 64-bit key to 32 bits, multiplies and mixes the high half down; the low 7 bits
        // become the tag and the bits above them, shifted down by 7, the start slot.
        int hashed = (int) (key ^ key >>> 32) * -862048943;
        int hash = hashed ^ hashed << 16;
        int tag = hash & 0x7f;
        int mask = this.capacityMask;
        int probe = hash >>> 7 & mask;
        int step = 0;
        while (true) {
            long[] ctrl = this.control;
            int groupIndex = probe >> 3;
            int shift = (probe & 7) << 3;
            // Reads the eight control bytes starting at probe, taking the high bytes from the next
            // word; e.g. probe 10 gives word 1 shifted right by 16, topped with word 2's low
            // bytes. When shift is 0, Java would treat << 64 as << 0, so the sign mask zeroes that
            // term.
            long group = (ctrl[groupIndex + 1] << (64 - shift)) & (-(long) shift >> 63) | (ctrl[groupIndex] >>> shift);
            // Multiplying the tag by a word with 1 in every byte copies it into all eight bytes,
            // so after the XOR a matching byte is zero; the loop's expression sets the top bit of
            // such bytes and each candidate is confirmed by comparing keys, then cleared with
            // matches & matches - 1.
            long cmp = tag * 72340172838076673L ^ group;
            for (long matches = ~cmp & cmp - 72340172838076673L & 0x8080808080808080L; matches != 0L; matches &= matches - 1L) {
                // Byte position of the lowest candidate, added to probe and masked, gives the
                // slot.
                int slot = (Long.numberOfTrailingZeros(matches) >> 3) + probe & mask;
                if (this.keys[slot] == key) {
                    return true;
                }
            }
            // An empty slot in the group ends the probe sequence.
            if ((group & ~group << 6 & 0x8080808080808080L) != 0L) {
                return false;
            }
            // Steps grow by 8 each round, so the probe visits offsets 0, 8, 24, 48 and so on from
            // the start.
            step += 8;
            probe = probe + step & mask;
        }
    }

    /**
     * Returns the first empty or deleted slot on hash1's probe path; put relies on one existing,
     * since the loop has no other exit.
     */
    public final int findEmptySlot(int hash1) {
        int mask = this.capacityMask;
        int probe = hash1 & mask;
        int step = 0;
        while (true) {
            long[] ctrl = this.control;
            int groupIndex = probe >> 3;
            int shift = (probe & 7) << 3;
            long group = (ctrl[groupIndex + 1] << (64 - shift)) & (-(long) shift >> 63) | (ctrl[groupIndex] >>> shift);
            // Bit 7 set with bit 0 clear picks bytes 128 and 254 but neither the 255 sentinel nor
            // full bytes below 128.
            long free = group & ~group << 7 & 0x8080808080808080L;
            if (free != 0L) {
                return probe + (Long.numberOfTrailingZeros(free) >> 3) & mask;
            }
            step += 8;
            probe = probe + step & mask;
        }
    }

    /**
     * Returns null both for a missing key and for a key stored with null; containsKey tells the
     * two apart.
     */
    public final Object getValue(long key) {
        int hashed = (int) (key >>> 32 ^ key) * -862048943;
        int hash = hashed ^ hashed << 16;
        int tag = hash & 0x7f;
        int mask = this.capacityMask;
        int probe = hash >>> 7 & mask;
        int step = 0;
        while (true) {
            long[] ctrl = this.control;
            int groupIndex = probe >> 3;
            int shift = (probe & 7) << 3;
            long group = (ctrl[groupIndex + 1] << (64 - shift)) & (-(long) shift >> 63) | (ctrl[groupIndex] >>> shift);
            long cmp = tag * 72340172838076673L ^ group;
            for (long matches = ~cmp & cmp - 72340172838076673L & 0x8080808080808080L; matches != 0L; matches &= matches - 1L) {
                int slot = (Long.numberOfTrailingZeros(matches) >> 3) + probe & mask;
                if (this.keys[slot] == key) {
                    return this.values[slot];
                }
            }
            // True only for byte 128: it needs bit 7 set and bit 1 clear, which rules out full
            // bytes, deleted 254 and sentinel 255, so probing carries on past deleted slots.
            if ((group & ~group << 6 & 0x8080808080808080L) != 0L) {
                return null;
            }
            step += 8;
            probe = probe + step & mask;
        }
    }

    /**
     * Replaces all arrays with empty ones sized for requested and recomputes growthLeft against
     * the current size, so a caller that re-inserts old entries must not count them again.
     */
    public final void allocate(int requested) {
        int tableCapacity;
        if (requested > 0) {
            // Any positive request gets at least 7 slots; 0 keeps the shared empty control array.
            tableCapacity = Math.max(7, SetUtils.tableCapacity(requested));
        } else {
            tableCapacity = 0;
        }
        this.capacityMask = tableCapacity;
        if (tableCapacity == 0) {
            this.control = SetUtils.EMPTY_CONTROL;
        } else {
            // Rounds capacity plus the cloned bytes up to whole words, e.g. capacity 7 gives 2
            // words and 15 gives 3, so the group read of word groupIndex + 1 stays in bounds.
            long[] newControl = new long[(((tableCapacity + 15) & (-8)) >> 3)];
            Arrays.fill(newControl, 0, newControl.length, -9187201950435737472L);
            this.control = newControl;
        }
        long[] ctrl = this.control;
        int capacity = this.capacityMask;
        // Writes 255 into byte number capacity, just after the last slot; e.g. capacity 7 sets the
        // top byte of word 0.
        ctrl[capacity >> 3] = (ctrl[capacity >> 3] & (~(255L << ((capacity & 7) << 3)))) | (255L << ((capacity & 7) << 3));
        this.growthLeft = SetUtils.growthLeftFor(this.capacityMask) - this.size;
        this.keys = new long[tableCapacity];
        this.values = new Object[tableCapacity];
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // With equal sizes and unique keys, finding every entry of this map with an equal value in
        // the other map proves equality in both directions.
        if (!(obj instanceof SwissMap) || ((SwissMap) obj).size != this.size) {
            return false;
        }
        long[] keyArray = this.keys;
        Object[] valueArray = this.values;
        long[] ctrl = this.control;
        // Index of the last word holding real slots; the word after it is the clone. When it is
        // negative there are no slots and equal sizes suffice.
        int lastGroup = ctrl.length - 2;
        if (lastGroup >= 0) {
            int group = 0;
            while (true) {
                long word = ctrl[group];
                // Skip groups with no occupied slot.
                if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                    // Count is 8 for every word but lastGroup, where the unsigned shift yields 1
                    // and count drops to 7 so the sentinel byte is skipped; e.g. capacity 15 scans
                    // slots 0 to 7, then 8 to 14.
                    int count = 8 - (~(group - lastGroup) >>> 31);
                    for (int j = 0; j < count; j++) {
                        // A low byte below 128 marks a full slot; word shifts right by 8 after
                        // each byte.
                        if ((0xffL & word) < 128L) {
                            int index = (group << 3) + j;
                            long key = keyArray[index];
                            Object value = valueArray[index];
                            if (value == null) {
                                // getValue cannot tell a stored null from a missing key, so a null
                                // value must also be confirmed by containsKey.
                                if (((SwissMap) obj).getValue(key) != null || !((SwissMap) obj).containsKey(key)) {
                                    return false;
                                }
                            } else if (!value.equals(((SwissMap) obj).getValue(key))) {
                                return false;
                            }
                        }
                        word >>= 8;
                    }
                    // A short count means lastGroup was just scanned, so no slots remain.
                    if (count != 8) {
                        return true;
                    }
                }
                if (group == lastGroup) {
                    return true;
                }
                group++;
            }
        }
        return true;
    }

    /**
     * Returns the removed value, or null when the key is absent or was stored with null.
     */
    public final V remove(long key) {
        int hashed = (int) (key >>> 32 ^ key) * -862048943;
        int hash = hashed ^ hashed << 16;
        int tag = hash & 0x7f;
        int mask = this.capacityMask;
        int probe = hash >>> 7 & mask;
        int step = 0;
        while (true) {
            long[] ctrl = this.control;
            int groupIndex = probe >> 3;
            int shift = (probe & 7) << 3;
            long group = (ctrl[groupIndex + 1] << (64 - shift)) & (-(long) shift >> 63) | (ctrl[groupIndex] >>> shift);
            long cmp = tag * 72340172838076673L ^ group;
            for (long matches = ~cmp & cmp - 72340172838076673L & 0x8080808080808080L; matches != 0L; matches &= matches - 1L) {
                int slot = (Long.numberOfTrailingZeros(matches) >> 3) + probe & mask;
                if (this.keys[slot] == key) {
                    // The slot becomes deleted rather than empty so probes for keys placed further
                    // along the same path still continue past it; growthLeft is left unchanged
                    // because the slot never becomes empty again here.
                    this.size--;
                    long[] ctrl2 = this.control;
                    int capacity = this.capacityMask;
                    // The first index below is the clone position: with capacity 15, slot 3 gives
                    // ((3-7)&15)+7 = 19, word 2, the clone of word 0, while slot 12 gives 12, word
                    // 1, the same word written twice.
                    int word = slot >> 3;
                    int slotShift = (slot & 7) << 3;
                    // Mark the slot deleted, keeping the cloned control bytes in sync.
                    ctrl2[((slot - 7 & capacity) + (capacity & 7)) >> 3] = ctrl2[word] =
                            ctrl2[word] & ~(255L << slotShift) | 254L << slotShift;
                    Object[] valueArray = this.values;
                    Object old = valueArray[slot];
                    valueArray[slot] = null;
                    return (V) old;
                }
            }
            if ((group & ~group << 6 & 0x8080808080808080L) != 0L) {
                return null;
            }
            step += 8;
            probe = probe + step & mask;
        }
    }

    /**
     * Overwrites the value when the key exists; otherwise takes the first empty or deleted slot on
     * the key's path, first making room when the budget is spent.
     */
    public final void put(long key, V value) {
        int hashed = (int) (key ^ key >>> 32) * -862048943;
        int hash = hashed ^ hashed << 16;
        int hash1 = hash >>> 7;
        int hash2 = hash & 0x7f;
        int mask = this.capacityMask;
        int probe = hash1 & mask;
        int step = 0;
        while (true) {
            long[] ctrl = this.control;
            int groupIndex = probe >> 3;
            int shift = (probe & 7) << 3;
            long group = (-(long) shift >> 63) & (ctrl[groupIndex + 1] << (64 - shift)) | (ctrl[groupIndex] >>> shift);
            long tag = hash2;
            long cmp = group ^ tag * 72340172838076673L;
            int slot = -1;
            for (long matches = ~cmp & cmp - 72340172838076673L & 0x8080808080808080L; matches != 0L; matches &= matches - 1L) {
                int candidate = probe + (Long.numberOfTrailingZeros(matches) >> 3) & mask;
                if (this.keys[candidate] == key) {
                    slot = candidate;
                    break;
                }
            }
            if (slot < 0) {
                // No key matched in this group: keep probing unless the group holds an empty byte,
                // which proves the key is absent.
                if ((~group << 6 & group & 0x8080808080808080L) == 0L) {
                    step += 8;
                    probe = probe + step & mask;
                    continue;
                }
                // Searches again from the start, so an earlier deleted slot on the path is reused.
                slot = findEmptySlot(hash1);
                // Reusing a deleted slot needs no budget; only a fresh empty slot with growthLeft
                // at 0 forces a rehash or growth.
                if (this.growthLeft == 0 && (this.control[slot >> 3] >> ((slot & 7) << 3) & 0xffL) != 254L) {
                    int capacity = this.capacityMask;
                    // Unsigned comparison of size*32 with capacity*25 via flipped sign bits:
                    // rehash in place when size is at most 25/32 of capacity, e.g. capacity 15
                    // rehashes with 11 entries (352 <= 375) but grows with 12 (384).
                    if (capacity > 8 && Long.compare(this.size * 32L ^ 0x8000000000000000L, capacity * 25L ^ 0x8000000000000000L) <= 0) {
                        // Many deleted slots: rehash in place instead of growing.
                        long[] ctrl2 = this.control;
                        int cap = this.capacityMask;
                        long[] keyArray = this.keys;
                        Object[] valueArray = this.values;
                        int groupCount = (cap + 7) >> 3;
                        for (int g = 0; g < groupCount; g++) {
                            // Per byte, a special byte (bit 7 set) becomes 0x7f + 0x01 = 0x80,
                            // empty, and a full byte becomes 0xff, masked to 0xfe, with no carry
                            // between bytes; so every old entry is marked 254, still to be placed,
                            // and every free slot empty.
                            long full = ctrl2[g] & 0x8080808080808080L;
                            ctrl2[g] = 0xfefefefefefefefeL & ~full + (full >>> 7);
                        }
                        int last = ArrayUtils.capacityOf(ctrl2);
                        int beforeLast = last - 1;
                        // The top byte of the word before last is set to 255 and word 0 is copied
                        // into last, restoring sentinel and clone after the bulk rewrite.
                        ctrl2[beforeLast] = ctrl2[beforeLast] & 0xffffffffffffffL | 0xff00000000000000L;
                        ctrl2[last] = ctrl2[0];
                        int index = 0;
                        while (index != cap) {
                            int word = index >> 3;
                            long ctrlWord = ctrl2[word];
                            int bitShift = (index & 7) << 3;
                            long ctrlByte = ctrlWord >> bitShift & 0xffL;
                            // Only bytes marked 254, the entries not yet placed, are processed.
                            if (ctrlByte == 128L || ctrlByte != 254L) {
                                index++;
                                continue;
                            }
                            long movedKey = keyArray[index];
                            int movedHashed = (int) (movedKey ^ movedKey >>> 32) * -862048943;
                            int movedHash = movedHashed ^ movedHashed << 16;
                            int movedHash1 = movedHash >>> 7;
                            int target = findEmptySlot(movedHash1);
                            int start = movedHash1 & cap;
                            // Compares which group of eight, counted along the probe from start,
                            // the free slot and the current index fall in; the same group means a
                            // lookup reaches the entry just as well where it already is.
                            if ((target - start & cap) / 8 == (index - start & cap) / 8) {
                                // Already in the right group: just restore its control byte.
                                ctrl2[word] = (long) (movedHash & 0x7f) << bitShift | ctrl2[word] & ~(255L << bitShift);
                                ctrl2[ctrl2.length - 1] = ctrl2[0] & 0xffffffffffffffL | 0x8000000000000000L;
                                index++;
                                continue;
                            }
                            int targetWord = target >> 3;
                            long targetCtrl = ctrl2[targetWord];
                            int targetShift = (target & 7) << 3;
                            // An empty target: move the entry there and mark its old slot empty.
                            if ((targetCtrl >> targetShift & 0xffL) == 128L) {
                                ctrl2[targetWord] = ~(255L << targetShift) & targetCtrl | (long) (movedHash & 0x7f) << targetShift;
                                ctrl2[word] = ctrl2[word] & ~(255L << bitShift) | 128L << bitShift;
                                keyArray[target] = keyArray[index];
                                keyArray[index] = 0L;
                                valueArray[target] = valueArray[index];
                                valueArray[index] = null;
                            } else {
                                // Swap with the entry at the target and process this index again.
                                ctrl2[targetWord] = ~(255L << targetShift) & targetCtrl | (long) (movedHash & 0x7f) << targetShift;
                                long swapKey = keyArray[target];
                                keyArray[target] = keyArray[index];
                                keyArray[index] = swapKey;
                                Object swapValue = valueArray[target];
                                valueArray[target] = valueArray[index];
                                valueArray[index] = swapValue;
                                // The entry swapped in is still marked 254 at index, so stepping
                                // back makes the loop place it next.
                                index--;
                            }
                            // Keeps the last word in step with word 0 after each placement, since
                            // group reads near the end consult it.
                            ctrl2[ctrl2.length - 1] = ctrl2[0] & 0xffffffffffffffL | 0x8000000000000000L;
                            index++;
                        }
                        // Size is unchanged by rehashing, so the budget is capacity's allowance
                        // minus current entries.
                        this.growthLeft = SetUtils.growthLeftFor(this.capacityMask) - this.size;
                    } else {
                        int nextCapacity = SetUtils.nextCapacity(this.capacityMask);
                        long[] oldControl = this.control;
                        long[] oldKeys = this.keys;
                        Object[] oldValues = this.values;
                        int oldCapacity = this.capacityMask;
                        // allocate already subtracts size from growthLeft, so re-inserting the old
                        // entries below does not decrement it.
                        allocate(nextCapacity);
                        long[] newControl = this.control;
                        long[] newKeys = this.keys;
                        Object[] newValues = this.values;
                        int newCapacity = this.capacityMask;
                        for (int i = 0; i < oldCapacity; i++) {
                            // Only full bytes carry entries; no key comparison is needed because
                            // the keys are already unique.
                            if ((oldControl[i >> 3] >> ((i & 7) << 3) & 0xffL) < 128L) {
                                long oldKey = oldKeys[i];
                                int keyHashed = (int) (oldKey ^ oldKey >>> 32) * -862048943;
                                int keyHash = keyHashed ^ keyHashed << 16;
                                // findEmptySlot reads this.control, which is now the new table.
                                int target = findEmptySlot(keyHash >>> 7);
                                int targetWord = target >> 3;
                                int targetShift = (target & 7) << 3;
                                newControl[((target - 7 & newCapacity) + (newCapacity & 7)) >> 3] = newControl[targetWord] =
                                        newControl[targetWord] & ~(255L << targetShift) | (long) (keyHash & 0x7f) << targetShift;
                                newKeys[target] = oldKey;
                                newValues[target] = oldValues[i];
                            }
                        }
                    }
                    // The table changed, so the free slot is searched for again.
                    slot = findEmptySlot(hash1);
                }
                this.size++;
                int growth = this.growthLeft;
                long[] ctrl3 = this.control;
                int slotWord = slot >> 3;
                long slotCtrl = ctrl3[slotWord];
                int slotShift = (slot & 7) << 3;
                // Only a slot that was empty (128) consumes budget; a reused deleted slot does
                // not.
                this.growthLeft = growth - ((slotCtrl >> slotShift & 0xffL) == 128L ? 1 : 0);
                int currentCapacity = this.capacityMask;
                ctrl3[((slot - 7 & currentCapacity) + (currentCapacity & 7)) >> 3] = ctrl3[slotWord] =
                        slotCtrl & ~(255L << slotShift) | tag << slotShift;
            }
            // Reached both for an existing key and for a newly claimed slot.
            this.keys[slot] = key;
            this.values[slot] = value;
            return;
        }
    }

    @Override
    public final int hashCode() {
        long[] keyArray = this.keys;
        Object[] valueArray = this.values;
        long[] ctrl = this.control;
        int lastGroup = ctrl.length - 2;
        if (lastGroup >= 0) {
            int group = 0;
            int result = 0;
            while (true) {
                long word = ctrl[group];
                if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                    int count = 8 - (~(group - lastGroup) >>> 31);
                    for (int j = 0; j < count; j++) {
                        if ((0xffL & word) < 128L) {
                            int index = (group << 3) + j;
                            long key = keyArray[index];
                            Object value = valueArray[index];
                            // Sums value hash XOR folded key per entry, with null values counting
                            // 0; addition ignores order, so equal maps hash alike whatever their
                            // slot layout.
                            result += (value != null ? value.hashCode() : 0) ^ (int) (key ^ key >>> 32);
                        }
                        word >>= 8;
                    }
                    if (count != 8) {
                        return result;
                    }
                }
                if (group == lastGroup) {
                    return result;
                }
                group++;
            }
        }
        // No slot words means no entries, so the hash is 0.
        return 0;
    }

    @Override
    public final String toString() {
        if (this.size == 0) {
            return "{}";
        }
        StringBuilder sb = new StringBuilder("{");
        long[] keyArray = this.keys;
        Object[] valueArray = this.values;
        long[] ctrl = this.control;
        int lastGroup = ctrl.length - 2;
        if (lastGroup >= 0) {
            int group = 0;
            int written = 0;
            while (true) {
                long word = ctrl[group];
                if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                    int count = 8 - (~(group - lastGroup) >>> 31);
                    for (int j = 0; j < count; j++) {
                        if ((0xffL & word) < 128L) {
                            int index = (group << 3) + j;
                            long key = keyArray[index];
                            Object value = valueArray[index];
                            sb.append(key);
                            sb.append("=");
                            // A map holding itself would recurse endlessly through sb.append, so
                            // it prints (this) instead.
                            if (value == this) {
                                value = "(this)";
                            }
                            sb.append(value);
                            written++;
                            // written counts entries so far, so no separator follows the last one.
                            if (written < this.size) {
                                sb.append(", ");
                            }
                        }
                        word >>= 8;
                    }
                    if (count != 8) {
                        break;
                    }
                }
                if (group == lastGroup) {
                    break;
                }
                group++;
            }
        }
        sb.append('}');
        return sb.toString();
    }
}
