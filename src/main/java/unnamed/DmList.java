/*
 * List over a ByteSeq array with a parallel int index array, plus Trie.build, which encodes sorted
 * byte sequences and their indexes as a flat int trie. The list's lookups reject non-ByteSeq
 * arguments before delegating to the base class. Trie nodes are written as ints into DataBuffers,
 * and every node offset counts ints, so buffer sizes in bytes are divided by 4.
 */
package unnamed;

import java.util.ArrayList;
import java.util.RandomAccess;

public final class DmList extends ListBase implements RandomAccess {
    public final ByteSeq[] array;
    public final int[] index;

    public DmList(ByteSeq[] array, int[] index) {
        super(0);
        this.array = array;
        this.index = index;
    }

    @Override
    public final int getSize() {
        return this.array.length;
    }

    @Override
    public final boolean contains(Object obj) {
        // Non-ByteSeq arguments short-circuit to false or -1, so the base search only sees ByteSeq
        // values.
        if (!(obj instanceof ByteSeq)) {
            return false;
        }
        return super.contains((ByteSeq) obj);
    }

    @Override
    public final Object get(int position) {
        return this.array[position];
    }

    @Override
    public final int indexOf(Object obj) {
        if (!(obj instanceof ByteSeq)) {
            return -1;
        }
        return super.indexOf((ByteSeq) obj);
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (!(obj instanceof ByteSeq)) {
            return -1;
        }
        return super.lastIndexOf((ByteSeq) obj);
    }

    public static final class Trie {
        // writes the sorted entries list[from, to) as a trie node into buffer, recursing for child nodes
        public static void build(long nodeOffset, DataBuffer buffer, int byteIndex, ArrayList list, int from, int to, ArrayList indexes) {
            try {
                // Requires a non-empty range whose entries are each at least byteIndex long. The
                // list must be sorted, so that equal bytes at byteIndex are contiguous and an
                // entry ending exactly at byteIndex comes first.
                if (from < to) {
                    for (int k = from; k < to; k++) {
                        if (((ByteSeq) list.get(k)).length() < byteIndex) {
                            ErrorLog3.throwIllegalArgument("Failed requirement.");
                            return;
                        }
                    }
                    ByteSeq first = (ByteSeq) list.get(from);
                    ByteSeq last = (ByteSeq) list.get(to - 1);
                    int prefixIndex;
                    // An entry ending exactly here becomes the node's prefix index and is dropped
                    // from the range; -1 means no entry ends here.
                    if (byteIndex == first.length()) {
                        prefixIndex = ((Number) indexes.get(from)).intValue();
                        from++;
                        first = (ByteSeq) list.get(from);
                    } else {
                        prefixIndex = -1;
                    }
                    // Differing first and last bytes give a select node: the count, the prefix
                    // index, one int per distinct byte, then one slot per byte. A slot holds an
                    // entry's index when a single entry ends right after that byte, or else the
                    // negated offset of a child node.
                    if (first.byteAt(byteIndex) != last.byteAt(byteIndex)) {
                        int choiceCount = 1;
                        for (int k = from + 1; k < to; k++) {
                            if (((ByteSeq) list.get(k - 1)).byteAt(byteIndex) != ((ByteSeq) list.get(k)).byteAt(byteIndex)) {
                                choiceCount++;
                            }
                        }
                        // The node starts at nodeOffset plus the ints already in buffer; 2 header
                        // ints and 2 ints per choice come before its children.
                        long childOffset = buffer.size / 4L + nodeOffset + 2L + choiceCount * 2;
                        buffer.writeInt(choiceCount);
                        buffer.writeInt(prefixIndex);
                        for (int k = from; k < to; k++) {
                            byte rangeByte = ((ByteSeq) list.get(k)).byteAt(byteIndex);
                            if (k == from || rangeByte != ((ByteSeq) list.get(k - 1)).byteAt(byteIndex)) {
                                buffer.writeInt(rangeByte & 0xff);
                            }
                        }
                        DataBuffer childNodes = new DataBuffer();
                        int rangeEnd;
                        for (; from < to; from = rangeEnd) {
                            byte rangeByte = ((ByteSeq) list.get(from)).byteAt(byteIndex);
                            int rangeStart = rangeEnd = from + 1;
                            while (true) {
                                if (rangeEnd >= to) {
                                    rangeEnd = to;
                                    break;
                                }
                                if (rangeByte != ((ByteSeq) list.get(rangeEnd)).byteAt(byteIndex)) {
                                    break;
                                }
                                rangeEnd++;
                            }
                            if (rangeStart == rangeEnd && byteIndex + 1 == ((ByteSeq) list.get(from)).length()) {
                                buffer.writeInt(((Number) indexes.get(from)).intValue());
                            } else {
                                // Children are written to a separate buffer appended after this
                                // node, so each child's offset is childOffset plus the child ints
                                // written so far.
                                buffer.writeInt((int) (childNodes.size / 4L + childOffset) * -1);
                                build(childOffset, childNodes, byteIndex + 1, list, from, rangeEnd, indexes);
                            }
                        }
                        buffer.writeAll(childNodes);
                        return;
                    }
                    // All entries share this byte, so a scan node stores their common run: the
                    // negated run length (negative, unlike a select count), the prefix index, the
                    // run bytes, then one slot.
                    int min = Math.min(first.length(), last.length());
                    int scanCount = 0;
                    for (int k = byteIndex; k < min && first.byteAt(k) == last.byteAt(k); k++) {
                        scanCount++;
                    }
                    // Example: "ab" (index 0) and "ac" (index 1) at offset 0 with an empty buffer
                    // give a run of 1 and a childOffset of 4. The output is -1, -1, 97, -4, then
                    // the select child 2, -1, 98, 99, 0, 1 starting at int 4.
                    long childOffset = buffer.size / 4L + nodeOffset + 2L + scanCount + 1L;
                    buffer.writeInt(-scanCount);
                    buffer.writeInt(prefixIndex);
                    int scanEnd = byteIndex + scanCount;
                    for (; byteIndex < scanEnd; byteIndex++) {
                        buffer.writeInt(first.byteAt(byteIndex) & 0xff);
                    }
                    // A single remaining entry must end exactly where the run ends, and its index
                    // fills the slot.
                    if (from + 1 == to) {
                        if (scanEnd == ((ByteSeq) list.get(from)).length()) {
                            buffer.writeInt(((Number) indexes.get(from)).intValue());
                            return;
                        }
                        CheckErrors.fail("Check failed.");
                        return;
                    }
                    DataBuffer childNodes = new DataBuffer();
                    buffer.writeInt((int) (childNodes.size / 4L + childOffset) * -1);
                    build(childOffset, childNodes, scanEnd, list, from, to, indexes);
                    buffer.writeAll(childNodes);
                    return;
                }
                ErrorLog3.throwIllegalArgument("Failed requirement.");
            } catch (Throwable thrown) {
                // Rethrows any throwable unchanged, without declaring or wrapping checked
                // exceptions.
                throw sneakyThrow(thrown);
            }
        }

        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
