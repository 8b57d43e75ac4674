package unnamed

/**
 * Receives the next element from [c] while a helper job keeps awaiting frames;
 * the job is cancelled once receiving ends.
 */
fun busyReceiveBlock(c: Cancellation<Any?>): suspend Cancellable.() -> Any? = {
    val job = RoomWriter.launch(this, null, {
        // Keeps awaiting frames until cancelled, so a frame clock stays active while receive is
        // suspended.
        while (ContextJobs.isActive(this.coroutineContext)) {
            val tl = ValueMapper2(2)
            FrameClocks.of(kotlin.coroutines.coroutineContext).awaitFrame(tl)
        }
    }, 3)
    try {
        c.receive()
    } finally {
        // Cancelled in finally so the frame loop also stops if receive throws or is cancelled.
        job.cancel(null)
    }
}
