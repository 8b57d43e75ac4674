/*
 * Utility functions for location-sorted entry lists, slot-table traversal and checks, and
 * channel-to-emitter forwarding. The range removal depends on the binary search's negative "not
 * found" encoding.
 */
package unnamed

import java.util.concurrent.CancellationException

val instance = SharedMarker()

fun ArrayList<LocatedEntry>.removeUntil(index: Int, end: Int) {
    // For entry locations [2, 5, 9], searching for 6 returns -3. The next step turns that into 2,
    // the position of the first entry at or after index.
    var modificationIndex = search(index, this)
    if (modificationIndex < 0) {
        modificationIndex = -(modificationIndex + 1)
    }
    while (modificationIndex < size &&
        this[modificationIndex].location < end
    ) {
        removeAt(modificationIndex)
    }
}

fun SlotTableReader.collectNodes(
    nodes: ArrayList<Any?>,
    group: Int
) {
    // A node group contributes only its own node, and its children are not visited.
    if (isNode(group)) {
        nodes.add(node(group))
        return
    }

    var index = group
    val end = group + groupSize(group, groups)
    index++
    while (index < end) {
        collectNodes(nodes, index)
        // Step over the whole child group.
        index += groups[index * 5 + 3]
    }
}

suspend fun <T> FlowEmitter<T>.emitAllImpl(channel: ElementChannel<T>, consume: Boolean) {
    if (this is FailedEmitter) throw NullPointerException()
    var cause: Throwable? = null
    try {
        val iterator = channel.iterator()
        while (iterator.hasNext()) {
            emit(iterator.next())
        }
    } catch (e: Throwable) {
        cause = e
        throw e
    } finally {
        if (consume) {
            // On normal completion the cause is null. A failure that is not already a
            // CancellationException is wrapped, with the failure as its cause.
            channel.cancel(cause?.let {
                it as? CancellationException
                    ?: CancellationException("Channel was consumed, consumer had failed").apply { initCause(it) }
            })
        }
    }
}

fun search(location: Int, list: List<LocatedEntry>): Int {
    var low = 0
    var high = list.size - 1

    while (low <= high) {
        val mid = (low + high).ushr(1) // safe from overflows
        val midVal = list.get(mid).location

        val cmp = midVal.compareTo(location)
        if (cmp < 0)
            low = mid + 1
        else if (cmp > 0)
            high = mid - 1
        else
            return mid // key found
    }
    // Returns -(insertion point + 1), which is negative even when the insertion point is 0.
    return -(low + 1) // key not found
}

fun SlotTableWriter.checkSlot(index: Int, expected: Any?) {
    val slotIndex = slotIndex(index)
    val slots = this.slots
    val value = slots[slotIndex]
    // The slot is emptied before the identity check, so it is cleared even when the values do not
    // match.
    slots[slotIndex] = SlotComposer.Empty
    if (expected === value) return
    reportRuntimeError("Slot table is out of sync (expected $expected, got $value)")
}
