/*
 * Writes a composable node's state into a Composer and collapses modifier state that holds
 * nothing. writeNodeState opens a node, creates or reuses it depending on whether the composer is
 * inserting, writes values under fixed keys, and closes it; startNode and endNode must stay
 * paired.
 */
package unnamed;

import androidx.compose.ui.node.e$a;

public class NodeStateWriter {
    public static final void writeNodeState(Composer $this$writeNodeState, ComposeNode node) {
        // Example: key 0x0000000100000002 folds to 2 ^ 1 = 3, because the cast keeps only the low
        // 32 bits.
        long key = $this$writeNodeState.getKey();
        // folds the 64-bit key into an int hash
        int hash = (int) (key ^ key >>> 32);
        ComposeNode resolved = NodeKeyResolver.resolve($this$writeNodeState, node);
        NodeSize bounds = $this$writeNodeState.getSize();
        e$a writeKey = ComposeNodeKeys.Keys.writeKey;
        if ($this$writeNodeState.getApplier() == null) {
            FloatFormat.throwMissingApplier();
            // throw null makes sure writing stops here without an applier even if the helper
            // returns.
            throw null;
        }
        $this$writeNodeState.startNode();
        if ($this$writeNodeState.getInserting()) {
            $this$writeNodeState.createNode(writeKey);
        } else {
            $this$writeNodeState.useNode();
        }
        RxHelpersKt.emitDistinct($this$writeNodeState, ComposeNodeKeys.Keys.measureKey, UnitValue.DEFAULT);
        RxHelpersKt.emitDistinct($this$writeNodeState, ComposeNodeKeys.Keys.sizeKey, bounds);
        RxHelpersKt.subscribeOnce($this$writeNodeState, ComposeNodeKeys.Keys.emptyKey);
        RxHelpersKt.emitDistinct($this$writeNodeState, ComposeNodeKeys.Keys.nodeKey, resolved);
        RxHelpersKt.emitDistinct($this$writeNodeState, ComposeNodeKeys.Keys.hashKey, Integer.valueOf(hash));
        $this$writeNodeState.endNode();
    }

    public static ModifierState resolveState(ModifierState $this$resolveState) {
        StateHolder state = $this$resolveState.holder;
        // Refresh runs before count is read, so the emptiness check sees current contents.
        state.refresh();
        if (state.count > 0) {
            return $this$resolveState;
        }
        return ModifierState.EMPTY;
    }
}
