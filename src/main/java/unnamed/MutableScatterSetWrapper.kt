/*
 * Presents an open-addressing hash set as a Kotlin MutableSet, forwarding single-element calls to
 * it and deciding bulk results by comparing size before and after. retainAll and the iterator
 * share one scan: they walk metadata one Long, a group of 8 control bytes, at a time and skip
 * groups with no full slot. A byte whose high bit is clear marks a full slot whose element sits at
 * slots[group * 8 + byte]. Removal during a scan goes through eraseSlot by slot index.
 */
package unnamed

internal class MutableScatterSetWrapper<E>(
    private val set: OpenAddressingHashSet<E>
) : AbstractMutableSetView<E>(set), MutableSet<E> {

    override fun add(element: E): Boolean = set.insert(element)

    override fun addAll(elements: Collection<E>): Boolean {
        // Example: adding [a, b, c] when a and b are already present grows size by one, so true is
        // returned.
        val hadSize = size
        elements.forEach { set.insertNew(it) }
        return hadSize != size
    }

    override fun clear() {
        set.resetAll()
    }

    override fun iterator(): MutableIterator<E> {
        return SetIterator()
    }

    override fun remove(element: E): Boolean = set.discard(element)

    override fun removeAll(elements: Collection<E>): Boolean {
        val hadSize = size
        elements.forEach { set.removeValue(it) }
        return hadSize != size
    }

    override fun retainAll(elements: Collection<E>): Boolean {
        val m = set
        val values = m.slots
        val metadata = m.controls
        val hadSize = size

        var index = 0
        // Groups 0 through metadata.size - 2 are scanned, so the final Long is never read.
        val lastIndex = metadata.size - 2

        while (index <= lastIndex) {
            var slice = metadata[index]

            // The group holds at least one full slot
            if (((slice.inv() shl 7) and slice and 0x8080808080808080uL.toLong()) != 0x8080808080808080uL.toLong()) {
                // Gives 8 slots for every group but the last and 7 for the last. For index <
                // lastIndex the difference is negative, its inverse is non-negative and shifts to
                // 0. At index == lastIndex, inv(0) is -1, which shifts to 1.
                val indexInGroup = 8 - ((index - lastIndex).inv() ushr 31)
                var slotIndex = index shl 3

                for (j in 0 until indexInGroup) {
                    if ((slice and 0xFFL) < 0x80L) {
                        @Suppress("UNCHECKED_CAST")
                        val slot = values[slotIndex + j] as E
                        // slice was read before any erase, so erasing here does not change which
                        // bytes of this group are examined.
                        if (!elements.contains(slot)) {
                            m.eraseSlot(slotIndex + j)
                        }
                    }
                    slice = slice shr 8
                }

                if (indexInGroup != 8) {
                    break
                }
            }
            if (index == lastIndex) {
                break
            }
            index++
        }

        return hadSize != size
    }

    private inner class SetIterator : MutableIterator<E> {
        /**
         * Slot index of the element last returned by next, or -1 when there is nothing to remove.
         */
        private var lastIndex = -1

        // Yields the element of each full slot, remembering its slot index for remove()
        @Suppress("UNCHECKED_CAST")
        private val elements: Iterator<E> = kotlin.sequences.iterator {
            val metadata = set.controls
            val lastGroup = metadata.size - 2
            var groupIndex = 0
            while (groupIndex <= lastGroup) {
                var slice = metadata[groupIndex]
                // The group holds at least one full slot
                if (((slice.inv() shl 7) and slice and 0x8080808080808080uL.toLong()) != 0x8080808080808080uL.toLong()) {
                    val indexInGroup = 8 - ((groupIndex - lastGroup).inv() ushr 31)
                    for (j in 0 until indexInGroup) {
                        if ((slice and 0xFFL) < 0x80L) {
                            val index = (groupIndex shl 3) + j
                            // Set before yield so that remove() right after next() erases this
                            // very slot.
                            lastIndex = index
                            yield(set.slots[index] as E)
                        }
                        slice = slice shr 8
                    }
                    if (indexInGroup != 8) {
                        break
                    }
                }
                if (groupIndex == lastGroup) {
                    break
                }
                groupIndex++
            }
        }

        override fun hasNext(): Boolean = elements.hasNext()

        override fun next(): E = elements.next()

        override fun remove() {
            val index = lastIndex
            // Calling remove before next, or twice in a row, does nothing.
            if (index != -1) {
                set.eraseSlot(index)
                lastIndex = -1
            }
        }
    }
}
