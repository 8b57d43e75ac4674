/*
 * Compose content lambda that emits one layout node with a top-start box measure policy and runs
 * the wrapped content inside it. It follows the composer's node protocol: check whether composing
 * is needed, start the node, create or reuse it, push the measure policy, locals, key hash and
 * modifier, run the child content, then end the node. When the composer reports that nothing needs
 * composing, it skips to the group end instead. Either way the result is VoidResult.
 */
package unnamed;

import androidx.compose.ui.node.NodeFactory$Constructor;

public final class ComposeContentLambda2 implements BinaryFunction {
    public final ComposableLambda3 content;

    public ComposeContentLambda2(ComposableLambda3 composableLambda3) {
        this.content = composableLambda3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposeWriter composer = (ComposeWriter) obj;
        int changed = ((Number) obj2).intValue();
        // Bit 0 of changed is passed as is, and the second argument is true unless the low two
        // bits equal 2; e.g. changed 2 gives (0, false), changed 3 gives (1, true).
        if (composer.shouldCompose(changed & 1, (changed & 3) != 2)) {
            LayoutPolicy measurePolicy = BoxLayouts.boxPolicy(Alignments.Defaults.TOP_START, false);
            int keyHash = composer.currentKeyHash();
            LocalValueMap locals = composer.currentLocals();
            UiModifier modifier = ModifierMaterializer.materialize(composer, UiModifier.Empty.INSTANCE);
            ComposeNodeKeys.SETTERS.getClass();
            NodeFactory$Constructor writeKey = ComposeNodeKeys.Setters.CONSTRUCTOR;
            // A node can only be emitted when the composer has an applier; without one the error
            // helper is called before any node is started.
            if (composer.applier() == null) {
                ComposeErrors.invalidApplier();
                throw null;
            }
            composer.startNode();
            // While inserting, a fresh node is built from the constructor key; on recomposition
            // the node already in this slot is reused.
            if (composer.isInserting()) {
                composer.createNode(writeKey);
            } else {
                composer.useExistingNode();
            }
            RxHelpersKt.emitDistinct(composer, ComposeNodeKeys.Setters.SET_MEASURE_POLICY, measurePolicy);
            RxHelpersKt.emitDistinct(composer, ComposeNodeKeys.Setters.SET_LOCALS, locals);
            ComposeNodeKeys$Setters$KeyHashSetter nodeKey = ComposeNodeKeys.Setters.SET_KEY_HASH;
            // The key hash is written on insert or when it differs from the remembered value, so
            // an unchanged hash causes no node update.
            if (composer.isInserting() || !ObjectUtils.areEqual(composer.rememberedValue(), keyHash)) {
                composer.updateRememberedValue(keyHash);
                composer.applyUpdate(keyHash, nodeKey);
            }
            RxHelpersKt.emitDistinct(composer, ComposeNodeKeys.Setters.SET_MODIFIER, modifier);
            Integer integer = 0;
            // Content runs between startNode and endNode, so whatever it emits becomes a child of
            // this node; 0 is passed as its changed flags.
            this.content.invoke(composer, integer);
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        return VoidResult.INSTANCE;
    }
}
