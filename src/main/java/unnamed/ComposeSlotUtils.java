/*
 * Composable-style functions that emit a subcomposition layout node whose state holder is
 * remembered across recompositions. ReusedSlot computes change flags for its node and content and
 * remembers one SubcomposeLayoutHolder. It passes both, with shifted flags, to SlotBody, which
 * creates or reuses the layout node, pushes its values through setters and records a side effect.
 * Each function closes its restart group and, when a scope update is returned, installs a block
 * that re-invokes it with the same arguments.
 */
package unnamed;

public final class ComposeSlotUtils {
    /**
     * Identity-only sentinels; reusedSlotId overrides toString so it prints as ReusedSlotId.
     */
    public static final Object reusedSlotId = new Object() {
        @Override
        public final String toString() {
            return "ReusedSlotId";
        }
    };
    public static final Object ReusedSlotPlaceholder = new Object();

    public static final void ReusedSlot(ComposeNode composeNode, BinaryFunction<? super ContentScope, ? super Composer2, ? extends ComposeUnit> content, ComposerHandle composer, int changed, final int defaults) {
        ComposerState composerState = composer.startRestartGroup(-1298353104);
        int useDefaultNode = defaults & 1;
        // Two flag bits per parameter: the node gets 4 when changed and 2 when the same (6 when
        // the default is used), and content gets 32 or 16. For example, a changed node with the
        // same content gives 4|16 = 20, plus the caller's bits.
        int dirty = (useDefaultNode != 0 ? changed | 6 : (composerState.changed(composeNode) ? 4 : 2) | changed) | (composerState.changedInstance(content) ? 32 : 16);
        // Masking with 0x13 keeps bit 1 and the two "same" bits; 18 is 2|16 with bit 1 clear, the
        // only pattern that passes false.
        if (composerState.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            if (useDefaultNode != 0) {
                composeNode = ComposeNode.Empty.INSTANCE;
            }
            // The holder is created only when the slot still holds the empty sentinel, on first
            // composition, and is reused afterwards.
            Object rememberedValue = composerState.rememberedValue();
            if (rememberedValue == ComposerHandle.Empty.INSTANCE) {
                rememberedValue = new SubcomposeLayoutHolder();
                composerState.updateRememberedValue(rememberedValue);
            }
            // Shifting by 3 moves the node bits from 2/4 to 16/32 and the content bits from 16/32
            // to 128/256, which are SlotBody's second and third slots. Masking with 0x3f0 clears
            // everything else, so 20 becomes 160, and SlotBody computes the holder bits itself.
            SlotBody((SubcomposeLayoutHolder) rememberedValue, composeNode, content, composerState, dirty << 3 & 0x3f0);
        } else {
            composerState.skipToGroupEnd();
        }
        ScopeUpdate scopeUpdate = composerState.endRestartGroup();
        if (scopeUpdate != null) {
            // Captures the node after default substitution, so a restart runs with the same node
            // the body used.
            final ComposeNode node = composeNode;
            // re-runs this group with the same arguments when the scope restarts
            final class RestartBlock extends ArityFunction implements BinaryFunction {
                RestartBlock() {
                    super(2);
                }

                @Override
                public final Object invoke(Object o1, Object o2) {
                    ComposerHandle restartComposer = (ComposerHandle) o1;
                    ((Number) o2).intValue();
                    int updatedFlags = ChangedFlags.update(1);
                    ReusedSlot(node, content, restartComposer, updatedFlags, defaults);
                    return UnitValue.INSTANCE;
                }
            }
            scopeUpdate.block = new RestartBlock();
        }
    }

    public static final void SlotBody(SubcomposeLayoutHolder subcomposeLayoutHolder, ComposeNode composeNode, BinaryFunction content, ComposerHandle composer, int changed) {
        ComposerState composerState = composer.startRestartGroup(-511989831);
        // A parameter's flags are computed only when the caller passed none for that slot (changed
        // & mask is zero); otherwise the caller's bits are kept.
        int dirty = (changed & 6) == 0 ? (composerState.changedInstance(subcomposeLayoutHolder) ? 4 : 2) | changed : changed;
        if ((changed & 48) == 0) {
            dirty |= composerState.changed(composeNode) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composerState.changedInstance(content) ? 256 : 128;
        }
        // 146 is 2|16|128: every parameter reported the same, with bit 1 clear.
        if (composerState.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            long j = composerState.keyHash;
            // Folds the 64-bit key into an int by xoring its halves; for example, 0x100000002
            // becomes 1 ^ 2 = 3.
            int keyHash = (int) (j ^ (j >>> 32));
            ComposerState.ScopeContext context = composerState.buildContext();
            ComposeNode materializedNode = NodeKeyResolver.materialize(composerState, composeNode);
            ItemReader locals = composerState.currentLocals();
            androidx.compose.ui.node.e.a nodeFactory = androidx.compose.ui.node.e.S;
            // A null applier ends composition here with the helper's exception.
            if (composerState.applier == null) {
                FloatFormat.throwInvalidApplier();
                throw null;
            }
            composerState.startNode();
            // A new node is created while inserting; otherwise the node already at this position
            // is reused.
            if (composerState.inserting) {
                composerState.createNode(nodeFactory);
            } else {
                composerState.useNode();
            }
            // Pushes the holder, context, content, locals, attach, modifier and key hash to the
            // node in this order, each through its setter key.
            RxHelpersKt.emitDistinct(composerState, subcomposeLayoutHolder.rootSetter, subcomposeLayoutHolder);
            RxHelpersKt.emitDistinct(composerState, subcomposeLayoutHolder.contextSetter, context);
            RxHelpersKt.emitDistinct(composerState, subcomposeLayoutHolder.measureSetter, content);
            NodeContract.companion.getClass();
            RxHelpersKt.emitDistinct(composerState, NodeContract.Keys.setLocals, locals);
            RxHelpersKt.subscribeOnce(composerState, NodeContract.Keys.attach);
            RxHelpersKt.emitDistinct(composerState, NodeContract.Keys.setModifier, materializedNode);
            Integer keyHashValue = keyHash;
            RxHelpersKt.emitDistinct(composerState, NodeContract.Keys.setKeyHash, keyHashValue);
            composerState.endNode(true);
            // While skipping, no side effect is recorded; the two replace groups use different
            // keys, so the branches occupy distinct groups.
            if (!composerState.isSkipping()) {
                composerState.startReplaceGroup(-1259245908);
                boolean holderChanged = composerState.changedInstance(subcomposeLayoutHolder);
                Object rememberedValue = composerState.rememberedValue();
                // A new SideEffectAction is remembered whenever the holder instance changes, so
                // the recorded effect always targets the current holder.
                if (holderChanged || rememberedValue == ComposerHandle.Empty.INSTANCE) {
                    rememberedValue = new SideEffectAction(subcomposeLayoutHolder);
                    composerState.updateRememberedValue(rememberedValue);
                }
                NullaryFunction effect = (NullaryFunction) rememberedValue;
                ComposeDefaults composeDefaults = EffectDefaults.defaultMarker;
                composerState.recordSideEffect(effect);
                composerState.endNode(false);
            } else {
                composerState.startReplaceGroup(-1259187287);
                composerState.endNode(false);
            }
        } else {
            composerState.skipToGroupEnd();
        }
        ScopeUpdate scopeUpdate = composerState.endRestartGroup();
        if (scopeUpdate != null) {
            // Restarts reuse the caller's original changed flags, not the dirty flags computed
            // here.
            scopeUpdate.block = new SlotBodyRestart(subcomposeLayoutHolder, composeNode, content, changed);
        }
    }
}
