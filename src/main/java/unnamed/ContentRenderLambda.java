/*
 * Composable body that lays out one node around a caller's content. When the composer reports
 * nothing to redo, it skips the group. Otherwise it builds a modifier from the scope and a
 * remembered transform of state, and sets the node's measure policy, local map, key hash and
 * modifier. It then runs content and the binder inside that node before closing it.
 */
package unnamed;

import androidx.compose.ui.node.e$a;

public final class ContentRenderLambda implements Function2 {
    public final ComposableLambda3 content;
    public final ChatController binder;
    public final ComposeNode composeScope;
    public final Supplier valueProvider;
    public final ValueSourceBase state;

    public ContentRenderLambda(ComposeNode composeScope, ValueSourceBase state, ComposableLambda3 content, ChatController binder, Supplier valueProvider) {
        this.composeScope = composeScope;
        this.state = state;
        this.content = content;
        this.binder = binder;
        this.valueProvider = valueProvider;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer $composer = (Composer) composer;
        int $changed = (Integer) changed;
        int $dirty = $changed;
        // The second argument is false only when the low two bits of changed equal 2, and
        // shouldExecute decides from both whether to recompose or skip the whole group.
        if ($composer.shouldExecute($dirty & 1, ($dirty & 3) != 2)) {
            // Remember the transform once, then emit a layout node that hosts the content.
            Object it$iv = $composer.rememberedValue();
            // The empty sentinel marks a slot with nothing stored yet, so the ValueSourceFunction
            // is created on first composition and reused on later recompositions.
            if (it$iv == Composer.Companion.empty) {
                ValueSourceFunction function = new ValueSourceFunction(state, 1);
                $composer.updateRememberedValue(function);
                it$iv = function;
            }
            ComposeNode modifier = BackupUtils.applyTransform(composeScope, (Function1) it$iv);
            MeasurePolicy measurePolicy$iv = MeasurePolicies.create(Alignments.Companion.start, true);
            long hash$iv = $composer.compoundKeyHash();
            // Folds the 64-bit key hash into an int by XORing its high and low halves;
            // 0x0000000300000005 gives 3 ^ 5 = 6.
            int compositeKeyHash = (int) (hash$iv ^ (hash$iv >>> 32));
            NodeSize densityDp$iv = $composer.currentLocalMap();
            ComposeNode modifier$iv$iv = NodeKeyResolver.resolve($composer, modifier);
            ComposeNodeKeys.companion.getClass();
            e$a factory$iv = ComposeNodeKeys.Setters.factory;
            if ($composer.applier() == null) {
                FloatFormat.reportInvalidApplier();
                throw null;
            }
            $composer.startReusableNode();
            // When inserting, a new node is built from the factory; otherwise the node already at
            // this position is reused before the setters run.
            if ($composer.inserting()) {
                $composer.createNode(factory$iv);
            } else {
                $composer.useNode();
            }
            RxHelpersKt.set($composer, ComposeNodeKeys.Setters.measurePolicySetter, measurePolicy$iv);
            RxHelpersKt.set($composer, ComposeNodeKeys.Setters.nodeSizeSetter, densityDp$iv);
            Integer p0 = compositeKeyHash;
            RxHelpersKt.set($composer, ComposeNodeKeys.Setters.keyHashSetter, p0);
            RxHelpersKt.init($composer, ComposeNodeKeys.Setters.initializer);
            RxHelpersKt.set($composer, ComposeNodeKeys.Setters.modifierSetter, modifier$iv$iv);
            Integer p1 = 0;
            // Content and binder run before endNode, so whatever they emit becomes children of
            // this node.
            this.content.invoke($composer, p1);
            this.binder.bind(this.valueProvider, $composer, 6);
            $composer.endNode();
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
