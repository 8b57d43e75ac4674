/*
 * Static helpers over a flat int array that stores five ints per group, and over a list of ge3
 * anchors sorted by location. A group field lives at index*5 plus an offset: +1 holds flag bits
 * above a 26-bit count, +3 the parent anchor, and +4 the data anchor.
 */
package unnamed;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;

public final class SlotTableKt {

    public static final int parentAnchor(int index, int[] groups) {
        // For example, group 2 reads groups[13].
        return groups[index * 5 + 3];
    }

    // 找到时返回下标，否则返回插入位置
    public static final int findIndex(ArrayList list, int index, int effectiveSize) {
        int location = search(list, index, effectiveSize);
        if (location >= 0) {
            return location;
        }
        // search returns -(insertion + 1), and this step undoes that; for example, -3 becomes 2.
        // The result is then the insertion position itself.
        location++;
        return -location;
    }

    public static final int groupNode(int index, int[] groups) {
        int address = index * 5;
        int dataAnchor = groups[address + 4];
        // With bit 31 clear, the set bits among bits 28 to 31 are counted; for example, a word of
        // 0x30000000 adds 2 to the data anchor.
        return Integer.bitCount(groups[address + 1] >> 28) + dataAnchor;
    }

    // 只替换低 26 位，保留高位标志
    public static final void updateNodeCount(int index, int value, int[] groups) {
        int address = index * 5 + 1;
        // value is not masked, so it must fit in 26 bits. For example, an old word of 0x84000005
        // with value 7 becomes 0x84000007.
        groups[address] = value | groups[address] & 0xfc000000;
    }

    public static final t97 requireComposition(iz0 composition) {
        t97 result;
        if (composition instanceof t97) {
            result = (t97) composition;
        } else {
            result = null;
        }
        if (result != null) {
            return result;
        }
        oc1.b("Inconsistent composition");
        cy1.a();
        return null;
    }

    // 二分查找；负的位置按 effectiveSize 换算，未找到时返回 -(插入位置 + 1)
    public static final int search(ArrayList<ge3> list, int index, int effectiveSize) {
        int high = list.size() - 1;
        int low = 0;
        while (low <= high) {
            // + binds tighter than >>>, so this is (low + high) >>> 1; the unsigned shift keeps
            // the midpoint correct even if the sum overflows.
            int mid = low + high >>> 1;
            int location = list.get(mid).a;
            if (location < 0) {
                // Negative anchors count back from effectiveSize; for example, -2 with
                // effectiveSize 10 compares as 8.
                location += effectiveSize;
            }
            int cmp = x24.b(location, index);
            if (cmp < 0) {
                low = mid + 1;
                continue;
            }
            if (cmp <= 0) {
                return mid;
            }
            high = mid - 1;
        }
        low++;
        return -low;
    }

    public static final void throwConcurrentModification() {
        throw new ConcurrentModificationException();
    }
}
