/*
 * Emits one layout node whose measure policy is MaxSizeMeasurePolicy and configures it with the
 * composition locals, key hash and modifier. It then runs the content lambda inside the node
 * before closing it. When the composer reports nothing to execute, it skips to the group end
 * instead. Either way it registers a ScopeBlock that captures the same three arguments.
 */
package unnamed;

import androidx.compose.ui.node.e$a;

public final class NodeLayoutKt {

    // Emits a layout node that uses MaxSizeMeasurePolicy and runs the given content inside it.
    public static void EmitLayoutNode(
            ComposeNode layoutNode,
            ComposableLambda3 lambda,
            NodeComposer composer,
            int changed) {
        NodeComposerImpl composerImpl = composer.startRestartGroup(-1854833411);

        // Bit 4 when layoutNode changed, otherwise 2, merged with the caller's flags: unchanged
        // with changed 0 gives 2, and 2 & 0x13 is not 18, so the body runs.
        int flags = (composerImpl.changed(layoutNode) ? 4 : 2) | changed;
        if (composerImpl.shouldExecute(flags & 1, (flags & 0x13) != 18)) {
            // The policy is remembered so recompositions keep the same instance instead of storing
            // it again.
            Object value = composerImpl.rememberedValue();
            if (value == NodeComposer.Companion.EMPTY) {
                value = MaxSizeMeasurePolicy.INSTANCE;
                composerImpl.updateRememberedValue(value);
            }
            LayoutPolicy maxSizeMeasurePolicy = (LayoutPolicy) value;
            long hash = composerImpl.compoundKeyHash;
            // Folds the 64-bit hash into an int: 0x0000000100000002 gives 2 ^ 1 = 3.
            int key = (int) (hash ^ (hash >>> 32));
            LocalValueMap rules = composerImpl.currentLocalMap();
            ComposeNode modifier = NodeKeyResolver.materialize(composerImpl, layoutNode);

            e$a constructor = ComposeNodeKeys.Updaters.NODE_FACTORY;

            if (composerImpl.applier == null) {
                FloatFormat.invalidApplier();
                throw null;
            }
            composerImpl.startReusableNode();
            // A new node is created while inserting; otherwise the existing node is reused.
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }

            RxHelpersKt.emitDistinct(composerImpl, ComposeNodeKeys.Updaters.SET_MEASURE_POLICY, maxSizeMeasurePolicy);
            RxHelpersKt.emitDistinct(composerImpl, ComposeNodeKeys.Updaters.SET_LOCALS, rules);
            RxHelpersKt.emitDistinct(composerImpl, ComposeNodeKeys.Updaters.SET_KEY_HASH, Integer.valueOf(key));

            RxHelpersKt.subscribeOnce(composerImpl, ComposeNodeKeys.Updaters.NODE_UPDATE);

            RxHelpersKt.emitDistinct(composerImpl, ComposeNodeKeys.Updaters.SET_MODIFIER, modifier);

            lambda.invoke(composerImpl, Integer.valueOf(6));

            composerImpl.endNode(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdate scopeUpdate = composerImpl.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.block = new ScopeBlock(layoutNode, lambda, changed);
        }
    }
}
