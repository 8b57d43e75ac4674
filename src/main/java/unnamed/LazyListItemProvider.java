/*
 * Item provider for a lazy list. It answers count, key, content-type and index queries from an
 * IntervalList and a KeyIndexMap, and it renders each item through ItemRenderer. Keys come first
 * from the KeyIndexMap's cached window, then from the owning interval's key function, and finally
 * from DefaultItemKey. Equality and hashing depend only on the IntervalList, so two providers over
 * the same interval content compare equal even if their state or maps differ.
 */
package unnamed;

public final class LazyListItemProvider implements LazyItemProvider {
    public final StateHolder state;
    public final IntervalList itemProvider;
    public final PairHolder latestContent;
    public final KeyIndexMap keyIndexMap;

    /**
     * Composable body for item i. The changed word records whether i, obj and this differ from the
     * last composition: 4, 32 and 256 when they changed, 2, 16 and 128 when they did not. It is
     * then merged with the caller's i2. Rendering is skipped only when bits 2, 16 and 128 are all
     * set and bit 1 is clear.
     */
    @Override // unnamed.LazyItemProvider
    public final void Content(int i, Object obj, Composer composer, int i2) {
        ComposerImpl startRestartGroup = composer.startRestartGroup(-462424778);
        int changed = (startRestartGroup.changed(i) ? 4 : 2) | i2 | (startRestartGroup.changed(obj) ? 32 : 16) | (startRestartGroup.changedInstance(this) ? 256 : 128);
        if (startRestartGroup.shouldExecute(changed & 1, (changed & 147) != 146)) {
            ItemRenderer.render(obj, i, this.state.pinnedItems, ComposableLambdas2.composableLambda(-824725566, new ComposeContentLambda3(this, i), startRestartGroup), startRestartGroup, changed >> 3 & 14 | 3072 | changed << 3 & 112);
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdate endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // Registering a ResultInvoker with the same four arguments lets the restart scope run
            // this method again by itself.
            endRestartGroup.block = new ResultInvoker(this, i, obj, i2);
        }
    }

    public LazyListItemProvider(StateHolder lazyListState, IntervalList intervalContent, PairHolder pairHolder, KeyIndexMap keyIndexMap) {
        this.state = lazyListState;
        this.itemProvider = intervalContent;
        this.latestContent = pairHolder;
        this.keyIndexMap = keyIndexMap;
    }

    /**
     * Returns intervals.size from the IntervalList, not a count taken from the key map.
     */
    @Override // unnamed.LazyItemProvider
    public final int getItemCount() {
        return this.itemProvider.intervals.size;
    }

    @Override // unnamed.LazyItemProvider
    public final Object getKey(int i) {
        // Example: with keysStartIndex 10 and five cached keys, i = 12 reads keys[2]. For i = 20,
        // which is out of range, the interval lookup below is used instead.
        KeyIndexMap keyIndexMap = this.keyIndexMap;
        Object[] keys = keyIndexMap.keys;
        int index = i - keyIndexMap.keysStartIndex;
        Object key;
        if (index >= 0 && index < keys.length) {
            key = keys[index];
        } else {
            key = null;
        }
        if (key == null) {
            // The key comes from the interval that owns i, queried with i's offset inside it. For
            // example, if that interval starts at 18, i = 20 asks its key function for 2.
            ItemSubgroup intervalForIndex = this.itemProvider.intervals.intervalForIndex(i);
            int i2 = i - intervalForIndex.startIndex;
            Function1<Integer, Object> key2 = intervalForIndex.source.getKey();
            if (key2 != null) {
                Object invoked = key2.invoke(Integer.valueOf(i2));
                if (invoked != null) {
                    return invoked;
                }
            }
            // DefaultItemKey wraps the global index, so an item without an explicit key gets a key
            // that changes when its index moves.
            return new DefaultItemKey(i);
        }
        return key;
    }

    @Override // unnamed.LazyItemProvider
    public final Object getContentType(int i) {
        IntervalList itemProvider2 = this.itemProvider;
        ItemSubgroup intervalForLoadedIndex = itemProvider2.intervals.intervalForIndex(i);
        // Content type is always asked of the owning interval's content provider, using the local
        // offset; no cache is consulted.
        int i2 = i - intervalForLoadedIndex.startIndex;
        return intervalForLoadedIndex.source.getContentProvider().invoke(Integer.valueOf(i2));
    }

    @Override // unnamed.LazyItemProvider
    public final int getIndex(Object obj) {
        return this.keyIndexMap.getIndex(obj);
    }

    @Override // unnamed.LazyItemProvider
    public final PairHolder getIntervals() {
        return this.latestContent;
    }

    @Override // unnamed.LazyItemProvider
    public final KeyIndexLookup getPinnedItems() {
        return this.keyIndexMap;
    }

    @Override // unnamed.LazyItemProvider
    public final LazyLayoutInfo getLayoutInfo() {
        // The result is the shared EMPTY instance whatever the content holds.
        this.itemProvider.getClass();
        return EmptyLayoutInfo.EMPTY;
    }

    /**
     * Only itemProvider is compared, matching hashCode; state, latestContent and keyIndexMap are
     * ignored.
     */
    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LazyListItemProvider)) {
            return false;
        }
        return ObjectUtils.equal(this.itemProvider, ((LazyListItemProvider) obj).itemProvider);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.itemProvider.hashCode();
    }
}
