/*
 * Composes a box-layout node and a footer around one shared value source. Both use a setter and an
 * action that are remembered per composition slot. When composition may skip, it jumps to the
 * group end. Otherwise it creates or reuses the node, writes its measure policy, locals, key hash
 * and modifier in a fixed order, and then runs the content slot and the footer inside it before
 * closing the node.
 */
package unnamed;

import androidx.compose.ui.node.e$a;

public final class ComposeContentLambda4 implements Function2 {
    public final LayoutNode outerContent;
    public final ValueSourceBase contentState;
    public final ComposableLambda3 contentSlot;
    public final ChatController footerSlot;

    public ComposeContentLambda4(LayoutNode layoutNode, ValueSourceBase valueSourceBase, ComposableLambda3 composableLambda3, ChatController chatController) {
        this.outerContent = layoutNode;
        this.contentState = valueSourceBase;
        this.contentSlot = composableLambda3;
        this.footerSlot = chatController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        // The low bit and the two-bit changed state decide whether this group must run; otherwise
        // the previous output is kept.
        if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
            Object u = composer.rememberedValue();
            ValueSourceBase valueSourceBase = this.contentState;
            Composer.Companion.Empty empty = Composer.Companion.EMPTY;
            // EMPTY marks a slot not yet written, so the setter is built once for this slot and
            // reused on later recompositions.
            if (u == empty) {
                u = new StateValueSetter(valueSourceBase);
                composer.updateRememberedValue(u);
            }
            Function1 setValue = (Function1) u;
            // The remembered setter is attached to the outer node to form the modifier used for
            // the box.
            LayoutNode content = ContentModifiers.attach(this.outerContent, setValue);
            MeasurePolicy measurePolicy = MeasurePolicies.box(Alignment.Companion.DEFAULT, true);
            long j = composer.getCompoundKeyHash();
            // Folds the 64-bit key hash into an int by XOR-ing its high and low halves; for
            // example, 0x0000000100000002 gives 1 ^ 2 = 3.
            int keyHash = (int) (j ^ j >>> 32);
            Modifier locals = composer.getCurrentLocals();
            LayoutNode materialized = NodeKeyResolver.materialize(composer, content);
            ComposeNodeKeys.COMPANION.getClass();
            e$a nodeFactory = ComposeNodeKeys.Companion.NODE_FACTORY;
            // Nodes cannot be created without an applier, so the method does not go on past this
            // point.
            if (composer.getApplier() == null) {
                FloatFormat.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            // On first insertion a new node is made from the factory; on recomposition the
            // existing node is reused.
            if (composer.isInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            // The measure policy, locals and key hash are written before the modifier; the
            // key-hash update step runs between them.
            NodeValueWriter.set(composer, ComposeNodeKeys.Companion.SET_MEASURE_POLICY, measurePolicy);
            NodeValueWriter.set(composer, ComposeNodeKeys.Companion.SET_LOCALS, locals);
            Integer keyHashValue = keyHash;
            NodeValueWriter.set(composer, ComposeNodeKeys.Companion.SET_KEY_HASH, keyHashValue);
            NodeValueWriter.update(composer, ComposeNodeKeys.Companion.APPLY_KEY_HASH);
            NodeValueWriter.set(composer, ComposeNodeKeys.Companion.SET_MODIFIER, materialized);
            Integer changed = 0;
            // Passing 0 as the changed flags leaves the content slot to work out for itself
            // whether to recompose.
            this.contentSlot.invoke(composer, changed);
            Object u2 = composer.rememberedValue();
            if (u2 == empty) {
                // The second remembered value wraps the same value source with kind 1 and is given
                // to the footer as its supplier.
                u2 = new ComposeContentLambda4Action(valueSourceBase, 1);
                composer.updateRememberedValue(u2);
            }
            this.footerSlot.render((Supplier) u2, composer, 6);
            // Closes the node opened by startReusableNode, so the content and the footer become
            // its children.
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
