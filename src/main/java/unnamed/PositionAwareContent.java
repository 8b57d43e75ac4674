/*
 * Composes popup content inside one layout node. The node's modifier reports placement and
 * positioning, and it hides the node while the position provider cannot yet compute a position.
 * Remembered slots are read in a fixed order: the placement callback, the position callback keyed
 * on the provider, then the measure policy. Each slot starts as the EMPTY marker and is filled on
 * first use. The node is then created or reused and given its policy, locals, key hash and
 * modifier, and the content lambda read from the state holder runs inside it.
 */
package unnamed;

import androidx.compose.ui.node.e$a;

public final class PositionAwareContent extends ArityLambda implements Invokable2 {
    public final PopupPositionSource $positionProvider;
    public final ValueSourceBase $stateHolder;

    public PositionAwareContent(final PopupPositionSource $positionProvider, final ValueSourceBase $stateHolder) {
        super(2);
        this.$positionProvider = $positionProvider;
        this.$stateHolder = $stateHolder;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UiComposer composer = (UiComposer) obj;
        // The flags arrive boxed as a Number and are unboxed with intValue.
        int intValue = ((Number) obj2).intValue();
        if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
            Object placedCallback = composer.rememberedValue();
            EmptySlotMarker empty = UiComposer.Defaults.EMPTY;
            // The first composition finds the EMPTY marker and stores the initial callback; later
            // passes reuse the stored one.
            if (placedCallback == empty) {
                placedCallback = PopupCallbackDefaults.INITIAL_CALLBACK;
                composer.updateRememberedValue(placedCallback);
            }
            Invokable1 onPlaced = (Invokable1) placedCallback;
            UiModifier placementModifier = new PlacementModifier(onPlaced, false);
            PopupPositionSource positionProvider = this.$positionProvider;
            boolean changed = composer.changed(positionProvider);
            Object positionCallback = composer.rememberedValue();
            // A new position callback is stored when the provider changed since the last pass or
            // nothing is stored yet, so the callback always wraps the current provider.
            if (changed || positionCallback == empty) {
                positionCallback = new PositionUpdateCallback(positionProvider);
                composer.updateRememberedValue(positionCallback);
            }
            Invokable1 onPositioned = (Invokable1) positionCallback;
            UiModifier then2 = placementModifier.then(new PositionedModifier(onPositioned));
            float n3;
            // The layer value is 1 when a position can be calculated and 0 otherwise.
            if (positionProvider.getCanCalculatePosition()) {
                n3 = 1.0f;
            }
            else {
                n3 = 0.0f;
            }
            // hide the content until its position can be calculated
            if (n3 != 1.0f) {
                then2 = LayerModifiers.applyLayer(then2, n3, null, 520187);
            }
            CompositionKey currentLocal = PopupCompositionLocals.CURRENT;
            // The content lambda is read on every executed pass, so a new value in the holder
            // takes effect on the next one.
            Invokable2 function2 = (Invokable2) this.$stateHolder.getValue();
            Object value2 = composer.rememberedValue();
            if (value2 == empty) {
                value2 = PopupMeasurePolicies.INSTANCE;
                composer.updateRememberedValue(value2);
            }
            LayoutPolicy layoutPolicy = (LayoutPolicy) value2;
            long keyHash = composer.currentCompoundKeyHash();
            // Folds the 64-bit key hash into an int by XOR of its two halves; e.g.
            // 0x0000000100000002 gives 1 ^ 2 = 3.
            int f = (int) (keyHash ^ keyHash >>> 32);
            LocalValueMap r = composer.currentLocalMap();
            UiModifier c = ModifierMaterializer.materialize(composer, then2);
            UiNodeFactory.COMPANION.getClass();
            e$a constructor = UiNodeFactory.Setters.CONSTRUCTOR;
            // With no applier, the pass ends in invalidApplier; throw null closes the branch for
            // the compiler.
            if (composer.applier() == null) {
                ComposeErrors.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            // While inserting, a new node is created; otherwise the node already at this position
            // is reused.
            if (composer.inserting()) {
                composer.createNode(constructor);
            }
            else {
                composer.useNode();
            }
            // These setters must run between startReusableNode and endNode so they apply to this
            // node.
            NodeUpdater.set(composer, UiNodeFactory.Setters.SET_MEASURE_POLICY, layoutPolicy);
            NodeUpdater.set(composer, UiNodeFactory.Setters.SET_LOCALS, r);
            Integer hash = f;
            NodeUpdater.set(composer, UiNodeFactory.Setters.SET_KEY_HASH, hash);
            NodeUpdater.apply(composer, UiNodeFactory.Setters.APPLY_DEFAULTS);
            NodeUpdater.set(composer, UiNodeFactory.Setters.SET_MODIFIER, c);
            // Content is composed after the node's properties are set and before endNode, so it
            // becomes the node's children.
            function2.invoke(composer, 0);
            composer.endNode();
        }
        else {
            composer.skipToGroupEnd();
        }
        return UnitResult.INSTANCE;
    }
}
