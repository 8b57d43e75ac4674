/*
 * Coroutine body that jumps a LazyListState to an item index at offset 0 without animation. invoke
 * builds a fresh copy through create and runs it straight away.
 */
package unnamed;

@DebugMetadata(c = "androidx.compose.foundation.lazy.LazyListState$scrollToItem$2", f = "LazyListState.kt", l = {}, m = "invokeSuspend", v = 1)
public final class ScrollToItemContinuation extends CoroutineLambda implements Function2 {
    public final LazyListState $this_scrollToItem;
    public final int $index;

    public ScrollToItemContinuation(LazyListState lazyListState, int index, Continuation continuation) {
        super(2, continuation);
        this.$this_scrollToItem = lazyListState;
        this.$index = index;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultChecker.throwOnFailure(obj);
        LazyListState lazyListState = this.$this_scrollToItem;
        ScrollState scrollState = lazyListState.scrollState;
        // Prefetch state is cleared only when the target index differs from the current one or the
        // offset is nonzero. Example: at index 3, offset 0, a jump to 3 skips the reset.
        if (scrollState.indexHolder.get() != this.$index || scrollState.offsetHolder.get() != 0) {
            ItemPrefetchState itemPrefetchState = lazyListState.prefetchState;
            itemPrefetchState.reset();
            itemPrefetchState.handle = null;
            itemPrefetchState.index = -1;
            IndexState indexState = lazyListState.indexState;
        }
        // After the position is set, the pending scroll is cleared and any running scroll job is
        // cancelled.
        scrollState.setPosition(this.$index, 0);
        scrollState.pendingScroll = null;
        ScrollJob scrollJob = lazyListState.scrollJob;
        if (scrollJob != null) {
            scrollJob.cancel();
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ScrollToItemContinuation(this.$this_scrollToItem, this.$index, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ScrollToItemContinuation) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
