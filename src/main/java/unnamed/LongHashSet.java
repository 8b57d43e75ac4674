/*
 * Stores long values in an open-addressing table. A parallel control array holds one byte per
 * slot, packed eight to a long, telling whether the slot is empty or full and, when full, the low
 * 7 hash bits of its element. contains hashes the value, scans control bytes eight at a time with
 * word-wide bit tricks, and compares only slots whose byte matches. findEmptySlot walks the same
 * probe path for a free byte. equals, hashCode and toString walk the control words and visit full
 * slots only.
 */
package unnamed;

import java.util.Arrays;

public final class LongHashSet {

    /**
     * Byte k of a long sits at bits 8k to 8k+7. 0x80 means empty, 255 is the sentinel after the
     * last slot, and a value below 128 marks a full slot.
     */
    public long[] control;

    /**
     * Serves as both the slot count and the index mask; initCapacity sets it to 0 or to at least
     * 7.
     */
    public int mask;

    public int size;

    /**
     * growthLeftFor(mask) minus the current size.
     */
    public int growthLeft;

    public long[] slots;

    public LongHashSet(int initialCapacity) {

        this.control = CapacityUtils.EMPTY_CONTROL;

        this.slots = EmptySlots.EMPTY_SLOTS;

        // A negative capacity is logged, then throw null raises a NullPointerException.
        if (initialCapacity < 0) {

            ErrorLog3.logError("Capacity must be a positive value.");

            throw null;

        }

        this.initCapacity(CapacityUtils.capacityFor(initialCapacity));

    }

    public final boolean contains(long element) {

        // The two halves of the long are folded together and multiplied by a constant, and spread
        // XORs the low 16 bits into the high half.
        int hash = (int) (element ^ element >>> 32) * -862048943;

        int spread = hash ^ hash << 16;

        // Low 7 bits are stored in the control bytes, the rest selects the start group.
        int h2 = spread & 0x7f;

        int mask = this.mask;

        // The start position comes from the bits above the low 7, so the stored byte and the
        // chosen group use different bits.
        int probeOffset = spread >>> 7 & mask;

        int probeIndex = 0;

        while (true) {

            long[] control = this.control;

            int word = probeOffset >> 3;

            // shift is the bit offset of probeOffset's byte in its long. When shift is 0, the
            // -(long) shift >> 63 mask is zero and drops the next long, because Java treats a
            // shift by 64 as a shift by 0.
            int shift = (probeOffset & 7) << 3;

            long low = control[word] >>> shift;

            // Read 8 control bytes starting at probeOffset, spanning two longs if needed.
            long group = control[word + 1] << 64 - shift & -(long) shift >> 63 | low;

            // Multiplying by 0x0101010101010101 copies h2 into all eight bytes, and the XOR makes
            // a byte zero exactly where the control byte equals h2.
            long matched = h2 * 72340172838076673L ^ group;

            // Sets the high bit of each zero byte. A borrow can also flag the byte above a real
            // match, which is why each candidate slot is compared with the element.
            long candidates = ~matched & matched - 72340172838076673L & 0x8080808080808080L;

            while (true) {

                int index;

                if (candidates != 0L) {

                    // numberOfTrailingZeros / 8 is the byte within the group; it is added to
                    // probeOffset and wrapped by mask.
                    index = (Long.numberOfTrailingZeros(candidates) >> 3) + probeOffset & mask;

                    if (slots[index] != element) {

                        // Clears the lowest flagged byte so the next candidate in the group is
                        // tried.
                        candidates &= candidates - 1L;

                        continue;

                    }

                } else {

                    // No empty slot in this group: keep probing.
                    if ((group & ~group << 6 & 0x8080808080808080L) == 0L) {

                        // Steps grow by 8 each round, so with mask 127 a probe starting at 5
                        // visits 5, 13, 29, 53.
                        probeIndex += 8;

                        probeOffset = probeOffset + probeIndex & mask;

                        break;

                    }

                    // A group holding an empty byte and no matching slot ends the search as not
                    // found.
                    index = -1;

                }

                return index >= 0;

            }

        }

    }

    /**
     * hash is masked directly, as spread >>> 7 is in contains. The method returns the first slot
     * on the probe path whose byte has the high bit set and the low bit clear; that includes the
     * empty byte 0x80 but not the sentinel 255. It loops until it finds one, so the table must
     * hold such a byte.
     */
    public final int findEmptySlot(int hash) {

        int mask = this.mask;

        int probeOffset = hash & mask;

        int probeIndex = 0;

        while (true) {

            long[] control = this.control;

            int word = probeOffset >> 3;

            int shift = (probeOffset & 7) << 3;

            long low = control[word] >>> shift;

            long group = control[word + 1] << 64 - shift & -(long) shift >> 63 | low;

            long empty = group & ~group << 7 & 0x8080808080808080L;

            if (empty != 0L) {

                return probeOffset + (Long.numberOfTrailingZeros(empty) >> 3) & mask;

            }

            probeIndex += 8;

            probeOffset = probeOffset + probeIndex & mask;

        }

    }

    public final void initCapacity(int capacity) {

        int newMask;

        if (capacity > 0) {

            newMask = Math.max(7, CapacityUtils.bucketCapacity(capacity));

        } else {

            newMask = 0;

        }

        this.mask = newMask;

        long[] control;

        if (newMask == 0) {

            control = CapacityUtils.EMPTY_CONTROL;

        } else {

            // The table needs mask slot bytes, one sentinel byte and a trailing group of 8,
            // rounded to whole longs. Mask 7 gives 2 longs (16 bytes); mask 15 gives 3 longs (24
            // bytes).
            int length = (newMask + 15 & ~7) >> 3;

            control = new long[length];

            // The fill value is every byte 0x80, the same pattern as 0x8080808080808080L, so every
            // slot starts empty.
            Arrays.fill(control, 0, length, -9187201950435737472L);

        }

        this.control = control;

        // Mark the sentinel byte at the end of the table.
        int sentinelWord = newMask >> 3;

        long word = control[sentinelWord];

        // Byte number mask becomes 255. With mask 7 that is the top byte of long 0, right after
        // slots 0 to 6.
        long sentinel = 255L << ((newMask & 7) << 3);

        control[sentinelWord] = word & ~sentinel | sentinel;

        // Subtracting size keeps growthLeft correct when elements are already counted.
        this.growthLeft = CapacityUtils.growthLeftFor(this.mask) - this.size;

        // slots gets one entry per control byte before the sentinel; this method does not carry
        // old slot contents over.
        this.slots = new long[newMask];

    }

    @Override
    public final boolean equals(Object other) {

        if (other == this) {

            return true;

        }

        if (!(other instanceof LongHashSet)) {

            return false;

        }

        LongHashSet set = (LongHashSet) other;

        // With equal sizes, finding each element of this set in the other is taken as equality.
        if (set.size != this.size) {

            return false;

        }

        long[] slots = this.slots;

        long[] control = this.control;

        // Words 0 to lastGroup cover every slot; the final long, the trailing group, is not
        // visited.
        int lastGroup = control.length - 2;

        if (lastGroup >= 0) {

            int group = 0;

            while (true) {

                long word = control[group];

                // The test fails only when all eight bytes have the high bit set and the low bit
                // clear, as when all are empty, so such words are skipped.
                if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {

                    // The result is 8 for each word before the last and 7 for the last, whose
                    // eighth byte is the sentinel. With mask 15, word 0 covers slots 0 to 7 and
                    // word 1 covers slots 8 to 14.
                    int count = 8 - (~(group - lastGroup) >>> 31);

                    for (int j = 0; j < count; j++) {

                        // A byte below 128 is a full slot; word >>= 8 then brings the next byte
                        // down.
                        if ((0xffL & word) < 128L && !set.contains(slots[(group << 3) + j])) {

                            return false;

                        }

                        word >>= 8;

                    }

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

    @Override
    public final int hashCode() {

        long[] slots = this.slots;

        long[] control = this.control;

        int lastGroup = control.length - 2;

        if (lastGroup >= 0) {

            int group = 0;

            int hash = 0;

            while (true) {

                long word = control[group];

                if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {

                    int count = 8 - (~(group - lastGroup) >>> 31);

                    for (int j = 0; j < count; j++) {

                        if ((0xffL & word) < 128L) {

                            long value = slots[(group << 3) + j];

                            // Adds Long.hashCode of each element, so the sum does not depend on
                            // slot order and is the same for equal sets with different layouts.
                            hash += (int) (value ^ value >>> 32);

                        }

                        word >>= 8;

                    }

                    if (count != 8) {

                        return hash;

                    }

                }

                if (group == lastGroup) {

                    return hash;

                }

                group++;

            }

        }

        return 0;

    }

    @Override
    public final String toString() {

        StringBuilder builder = new StringBuilder();

        builder.append((CharSequence) "[");

        long[] slots = this.slots;

        long[] control = this.control;

        int lastGroup = control.length - 2;

        if (lastGroup >= 0) {

            int group = 0;

            int written = 0;

            while (true) {

                long word = control[group];

                if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {

                    int count = 8 - (~(group - lastGroup) >>> 31);

                    for (int j = 0; j < count; j++) {

                        if ((0xffL & word) < 128L) {

                            long value = slots[(group << 3) + j];

                            if (written == -1) {

                                builder.append((CharSequence) "...");

                                return builder.toString();

                            }

                            if (written != 0) {

                                builder.append((CharSequence) ", ");

                            }

                            // Elements appear in slot order, such as [3, 10]; a set with no full
                            // slot prints [].
                            builder.append(value);

                            written++;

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

        builder.append((CharSequence) "]");

        return builder.toString();

    }

}
