/*
 * Composable lambda that emits a box layout node aligned top-start. The caller's modifier is
 * transformed through a remembered ScopedLambda. The node is created or reused, and its measure
 * policy, locals and folded key hash are set. The init hook runs next, then the modifier is set.
 * The footer is composed as its content before the node ends. When nothing changed and skipping is
 * allowed, the group is skipped.
 */
package unnamed;

import androidx.compose.ui.node.e$a;

public final class TimedContainerContent implements Function2 {
    public final Modifier modifier;
    public final ValueSourceBase scope;
    public final ComposableLambda3 footer;

    public TimedContainerContent(Modifier modifier, ValueSourceBase scope, ComposableLambda3 footer) {
        this.modifier = modifier;
        this.scope = scope;
        this.footer = footer;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer lc = (Composer) object;
        int intValue = (Integer) object2;
        if (lc.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
            // The callback is created once, when the slot holds EMPTY, and reused on every later
            // recomposition.
            Object remembered = lc.rememberedValue();
            if (remembered == Composer.Companion.EMPTY) {
                remembered = new ScopedLambda(this.scope, 1);
                lc.updateRememberedValue(remembered);
            }
            Function1 callback = (Function1) remembered;
            Modifier transformed = BackupUtils.applyTransform(this.modifier, callback);
            MeasurePolicy measurePolicy = BoxLayout.boxPolicy(Alignments.Companion.TOP_START, true);
            long longKeyHash = lc.getCompositeKeyHash();
            // fold the 64-bit key hash into an int
            int keyHash = (int) (longKeyHash ^ longKeyHash >>> 32);
            NodeSize localMap = lc.getCurrentLocalMap();
            Modifier materialized = NodeKeyResolver.materialize(lc, transformed);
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
            Integer integer = keyHash;
            // Unlike a remembered compare, the key hash is set on every pass through set.
            RxHelpersKt.set(lc, ComposeNodeKeys.Keys.SET_KEY_HASH, integer);
            // The init step runs after policy, locals and hash are set and before the modifier.
            RxHelpersKt.init(lc, ComposeNodeKeys.Keys.ON_INIT);
            RxHelpersKt.set(lc, ComposeNodeKeys.Keys.SET_MODIFIER, materialized);
            Integer integer1 = 0;
            // The footer is composed with changed mask 0, inside this node and before endNode.
            this.footer.invoke(lc, integer1);
            lc.endNode();
        } else {
            lc.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
