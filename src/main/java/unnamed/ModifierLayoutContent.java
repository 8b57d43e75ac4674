/*
 * Composable lambda that emits a column layout node, centred on both axes, whose modifier makes it
 * selectable with a role. It then composes the footer inside column scope. The node follows the
 * composer's emit order: check for an applier, start a reusable node, then create it or reuse the
 * existing one. Next it sets the measure policy and locals, sets the key hash only when it
 * changed, then the modifier, composes the children and ends the node. When nothing changed and
 * skipping is allowed, the whole group is skipped.
 */
package unnamed;

import androidx.compose.ui.node.e$a;

public final class ModifierLayoutContent implements Function2 {
    public final Modifier modifier;
    public final boolean expanded;
    public final ValueProvider2 shape;
    public final boolean visible;
    public final Supplier<Unit> content;
    public final ComposableLambda3 footer;

    public ModifierLayoutContent(Modifier modifier, boolean expanded, IndicationSource shape, boolean visible, Supplier content, ComposableLambda3 footer) {
        this.modifier = modifier;
        this.expanded = expanded;
        this.shape = shape;
        this.visible = visible;
        this.content = content;
        this.footer = footer;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer lc = (Composer) obj;
        int i = ((Number) obj2).intValue();
        // Runs the body unless the low two bits of the changed mask equal 2 and the composer
        // permits skipping; otherwise skipToGroupEnd keeps the earlier output.
        if (lc.shouldExecute(i & 1, (i & 3) != 2)) {
            SemanticRole role = new SemanticRole(4);
            ValueProvider2 value = this.shape;
            boolean isFactory = value instanceof ValueProvider2;
            boolean expanded = this.expanded;
            boolean visible = this.visible;
            Supplier<Unit> content = this.content;
            Modifier selection;
            // The shape decides which selectable element is built, and null passes no indication
            // factory.
            if (isFactory) {
                ValueProvider2 factory = (ValueProvider2) value;
                selection = new SelectableNodeElement(expanded, null, factory, visible, role, content);
            } else if (value == null) {
                selection = new SelectableNodeElement(expanded, null, null, visible, role, content);
            } else {
                IndicationSelectable selectable = new IndicationSelectable(value, expanded, visible, role, content);
                Inspection.None noInspection = Inspection.NONE;
                selection = new ComposedWrapper(noInspection, selectable);
            }
            // The caller's modifier comes first, then selection, then the shared base modifiers,
            // so selection wraps everything after it.
            Modifier combined = this.modifier.then(selection).then(LayoutModifiers.BASE);
            ColumnPolicy measurePolicy = ColumnLayout.columnPolicy(Arrangements.CENTER, Alignments.Companion.CENTER_HORIZONTALLY, lc, 54);
            int keyHash = lc.getCompoundKeyHash();
            NodeSize localMap = lc.getCurrentLocalMap();
            Modifier materialized = NodeKeyResolver.materialize(lc, combined);
            ComposeNodeKeys.COMPANION.getClass();
            e$a constructor = ComposeNodeKeys.Keys.CONSTRUCTOR;
            // A node can only be emitted under an applier; without one, invalidApplier is called.
            if (lc.getApplier() == null) {
                FloatFormat.invalidApplier();
                throw null;
            }
            lc.startReusableNode();
            // On first insertion a new node is built from the constructor key; on recomposition
            // the existing node is reused.
            if (lc.getInserting()) {
                lc.createNode(constructor);
            } else {
                lc.useNode();
            }
            RxHelpersKt.set(lc, ComposeNodeKeys.Keys.SET_MEASURE_POLICY, measurePolicy);
            RxHelpersKt.set(lc, ComposeNodeKeys.Keys.SET_LOCALS, localMap);
            ComposeNodeKeys.Keys.KeyHashSetter keyHashSetter = ComposeNodeKeys.Keys.SET_KEY_HASH;
            // The hash is remembered and reapplied only on insertion or when it differs from the
            // stored value, so an unchanged hash is not re-set.
            if (lc.getInserting() || !ObjectUtils.areEqual(lc.rememberedValue(), keyHash)) {
                lc.updateRememberedValue(keyHash);
                lc.apply(keyHash, keyHashSetter);
            }
            RxHelpersKt.set(lc, ComposeNodeKeys.Keys.SET_MODIFIER, materialized);
            Integer integer = 6;
            // The footer receives ColumnScopeImpl so its children are laid out as column content
            // of this node.
            this.footer.invokeWithScope(ColumnScopeImpl.INSTANCE, lc, integer);
            // Must pair with startReusableNode above, or the composer's group structure is left
            // unbalanced.
            lc.endNode();
        } else {
            lc.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
