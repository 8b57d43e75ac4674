/*
 * Open-addressing hash set with linear probing over a power-of-two table. The mask is the table
 * length minus one, and the table doubles once size reaches the threshold, which is 75% of
 * capacity. Insertion and rehashing scramble the hash the same way. shiftKeys vacates slot i,
 * decrements size and moves later entries back so probe chains stay unbroken.
 */
package unnamed;

public final class ObjectOpenHashSet<T> {
    public int mask;
    public int size;
    public int threshold;
    public T[] table;

    public final void add(SetElement element) {
        T[] t2 = this.table;
        int i = this.mask;
        // golden-ratio multiplier with the upper half folded into the lower bits
        int m = element.hashCode() * -1640531527;
        // The start slot is the scrambled hash masked to the table; with 16 slots, mask 15 keeps
        // the low four bits.
        int i2 = (m ^ m >>> 16) & i;
        T t3 = t2[i2];
        if (t3 != null) {
            if (t3.equals(element)) {
                return;
            }
            // Probes forward with wraparound until it finds an empty slot or an equal element; a
            // duplicate returns without changing size.
            while (true) {
                i2 = (i2 + 1) & i;
                t3 = t2[i2];
                if (t3 == null) {
                    break;
                }
                if (t3.equals(element)) {
                    return;
                }
            }
        }
        t2[i2] = (T) element;
        int i3 = this.size;
        int i4 = i3 + 1;
        this.size = i4;
        if (i4 >= this.threshold) {
            T[] t4 = this.table;
            int length = t4.length;
            int i5 = length * 2;
            int i6 = i5 - 1;
            Object[] objArr = new Object[i5];
            int i7 = this.size;
            while (true) {
                int i8 = i7 - 1;
                if (i7 == 0) {
                    break;
                }
                // Scans the old table downward, skips empty slots and reinserts exactly size
                // elements into the doubled table.
                do {
                    length--;
                } while (t4[length] == null);
                int h = t4[length].hashCode() * -1640531527;
                int m2 = (h ^ h >>> 16) & i6;
                if (objArr[m2] != null) {
                    do {
                        m2 = (m2 + 1) & i6;
                    } while (objArr[m2] != null);
                }
                objArr[m2] = t4[length];
                i7 = i8;
            }
            this.mask = i6;
            // For example, growing from 16 to 32 slots sets the mask to 31 and the threshold to
            // 24.
            this.threshold = (int) (i5 * 0.75f);
            this.table = (T[]) objArr;
        }
    }

    public final void shiftKeys(Object[] objArr, int i, int i2) {
        this.size--;
        while (true) {
            int next = i + 1;
            while (true) {
                next &= i2;
                Object obj = objArr[next];
                if (obj == null) {
                    objArr[i] = null;
                    return;
                }
                int h = obj.hashCode() * -1640531527;
                int i3 = (h ^ h >>> 16) & i2;
                // An entry moves into the gap at i only if its home slot i3 does not lie
                // cyclically in (i, next]; otherwise moving it would place it before its home
                // slot.
                if (i <= next ? i >= i3 || i3 > next : i >= i3 && i3 > next) {
                    objArr[i] = obj;
                    i = next;
                    break;
                }
                next++;
            }
        }
    }
}
