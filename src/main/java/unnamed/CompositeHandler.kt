package unnamed

class CompositeHandler : HolderHandler {
    /**
     * Starts with room for 16 handlers; only the first count slots are read.
     */
    val handlers = IndexedList<Handler>(arrayOfNulls<Handler>(16))

    override suspend fun handle(holder: Holder) {
        // Runs each registered handler in turn, waiting for each one to finish.
        var i = 0
        val count = handlers.count
        val arr = handlers.items
        while (i < count) {
            val h = arr[i] as Handler
            // Each handler gets a fresh scope over the same holder.
            val scoped = HandlerScope(holder, 0)
            HandlerRunner.run(h, scoped)
            i++
        }
    }
}
