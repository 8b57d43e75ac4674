/*
 * Builds lists that trace the path from a slot-table group up to the root. collectGroups walks a
 * SlotWriter and collectKeys walks a SlotReader. Each writes one entry per level (a key, an
 * object, a value and an anchor for the child it came from) into a NodeWriter and returns its
 * result. findSourceIndex searches a span of groups, going into children, for a group whose first
 * slot holds a ContentRef for a given host.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class SlotTableUtils {
    public static final List collectGroups(SlotWriter writer, Integer num, int i, Integer num2) {
        Object anchor = num;
        // When writer.w is set or p() is 0, the shared empty list is returned without walking.
        if (!writer.w && writer.p() != 0) {
            NodeWriter nodeWriter = new WriterPathBuilder(writer);
            int parent;
            // The starting parent is num2 if given, otherwise writer.v, and it is computed with G
            // when v is negative.
            if (num2 != null) {
                parent = num2;
            } else {
                parent = writer.v;
                if (parent < 0) {
                    parent = writer.G(i, writer.b);
                }
            }
            // Without an explicit anchor, the anchor is writer.i minus P of the group's address,
            // plus the count of any pending slot list stored for i in writer.s.
            if (num == null) {
                int slotIndex = writer.i - writer.P(writer.r(i), writer.b);
                IntKeyedMap pending = writer.s;
                SlotList slotList;
                int offset;
                if (pending != null && (slotList = (MutableSlotList) pending.get(i)) != null) {
                    offset = slotList.count;
                } else {
                    offset = 0;
                }
                num = slotIndex + offset;
                anchor = num;
            }
            int groupKey;
            // b holds five ints per group. When group i's record lies inside b, the walk starts at
            // i. Otherwise it starts one level up, taking the parent's key and index and moving
            // parent to the grandparent.
            if (writer.r(i) * 5 < writer.b.length) {
                groupKey = writer.s(i);
            } else {
                int nextParent = parent >= 0 ? writer.G(parent, writer.b) : parent;
                groupKey = writer.s(parent);
                i = parent;
                parent = nextParent;
            }
            while (i >= 0) {
                int address = writer.r(i);
                // When bit 0x20000000 is set in the second int of the group's record, t(i) is
                // written as the object; otherwise Composer.a.a is written.
                nodeWriter.write(groupKey, (writer.b[address * 5 + 1] & 0x20000000) != 0 ? writer.t(i) : Composer.a.a, writer.Q(i), anchor);
                // The next, higher entry is anchored to the group just written, so each entry
                // records which child the path came through.
                anchor = writer.b(i);
                if (parent >= 0) {
                    int nextParent = writer.G(parent, writer.b);
                    groupKey = writer.s(parent);
                    i = parent;
                    parent = nextParent;
                    continue;
                }
                // With no parent left, i takes the negative parent value and the loop ends.
                i = parent;
            }
            return nodeWriter.result;
        }
        return BackCallbackAction.EMPTY;
    }

    /**
     * Scans sibling groups from i up to i2. Group i ends at i plus parentAnchor(i, groups), and
     * that end is both the bound for searching its children and the index of the next sibling. A
     * match requires j(i), key 206, p(i) equal to referenceMarker, and a first slot that is an
     * ObserverHolder unwrapping to a ContentRef. Null is returned when nothing in the span
     * matches.
     */
    public static final Integer findSourceIndex(SlotReader slotReader, ContentHost content, int i, int i2) {
        int[] groups = slotReader.b;
        while (true) {
            ContextRefs.ContentRef contentRef = null;
            if (i >= i2) {
                return null;
            }
            int groupSize = SlotTableKt.parentAnchor(i, groups) + i;
            if (slotReader.j(i) && slotReader.i(i) == 206 && Intrinsics.a(slotReader.p(i, groups), ComposerSupport.referenceMarker)) {
                Object slotValue = slotReader.h(i, 0);
                ObserverHolder wrapper = slotValue instanceof ObserverHolder ? (ObserverHolder) slotValue : null;
                LifecycleCallbacks lifecycleCallbacks;
                if (wrapper != null) {
                    lifecycleCallbacks = wrapper.unwrap();
                } else {
                    lifecycleCallbacks = null;
                }
                if (lifecycleCallbacks instanceof ContextRefs.ContentRef) {
                    contentRef = (ContextRefs.ContentRef) lifecycleCallbacks;
                }
                // The host is compared by reference, not with equals.
                if (contentRef != null && contentRef.host == content) {
                    return i;
                }
            }
            // Children are searched only when d(i) holds, so recursion depth follows group
            // nesting.
            if (slotReader.d(i)) {
                i++;
                Integer found = findSourceIndex(slotReader, content, i, groupSize);
                if (found != null) {
                    return found.intValue();
                }
            }
            // Jumping to the group's end skips its whole subtree after a search found nothing.
            i = groupSize;
        }
    }

    /**
     * Walks from group i up through its parents using q. Each level writes its key i(i), then p(i)
     * when k(i) holds or Composer.a.a otherwise, then a_4.Y(i) and an anchor. The first entry uses
     * num as its anchor; each later entry uses the anchor of the child written just before.
     */
    public static final ArrayList collectKeys(SlotReader reader, int i, Integer num) {
        Object anchor = num;
        NodeWriter nodeWriter = new ReaderPathBuilder(reader);
        int parentIndex = reader.q(i);
        GroupAnchor groupAnchor = reader.a(i);
        while (i >= 0) {
            Object object = reader.k(i) ? reader.p(i, reader.b) : Composer.a.a;
            nodeWriter.write(reader.i(i), object, reader.a_4.Y(i), anchor);
            if (parentIndex >= 0) {
                GroupAnchor parentAnchor = reader.a(parentIndex);
                int nextParent = reader.q(parentIndex);
                GroupAnchor previous = groupAnchor;
                groupAnchor = parentAnchor;
                i = parentIndex;
                parentIndex = nextParent;
                anchor = previous;
                continue;
            }
            i = parentIndex;
            // With no parent left, i becomes negative and the loop ends after the root entry.
            anchor = groupAnchor;
        }
        return nodeWriter.result;
    }
}
