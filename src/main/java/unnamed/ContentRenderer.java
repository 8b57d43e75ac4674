/*
 * Hosts an Android View inside a composable tree. viewInterop fills in omitted arguments and
 * forwards to viewInteropNode. viewInteropNode remembers a LayoutNodeFactory keyed on context,
 * factory, parent context, state registry, a key hash and the owning view. It then creates or
 * reuses a node and pushes modifier, density, lifecycle and saved-state owners, layout direction,
 * key hash, and the update and reset blocks onto it. Both functions pack per-argument change flags
 * into bits and take the skipToGroupEnd path when their check says so. Each one registers a
 * restart block for recomposition, and requireLayoutNode is the lookup the Set*Action setters use
 * on a node.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import android.content.Context;
import android.view.View;

import androidx.compose.ui.node.LayoutNode;

public final class ContentRenderer {

    /**
     * No-op View block. viewInterop always passes it as the reset block, and also as the update
     * block when the caller omits one.
     */
    public static final EmptyViewAction DEFAULT_UPDATE = EmptyViewAction.INSTANCE;

    /**
     * $changed packs three bits per parameter in the order factory, modifier, a fixed third slot,
     * reset, update; in $dirty a slot bit worth 4, 32, 2048 or 16384 means changed and 2, 16, 1024
     * or 8192 means unchanged.
     */
    public static final void viewInteropNode(Function1 factory, Modifier modifier, Function1 reset, Function1 update, Composer $composer, int $changed) {
        ComposerImpl $composer2 = $composer.startRestartGroup(-180024211);
        int $dirty = $changed;
        if (($changed & 6) == 0) {
            // Example: when $changed is 0 and factory is a new instance, $dirty gains 4; when it
            // is the same instance, $dirty gains 2.
            $dirty |= $composer2.changed(factory) ? 4 : 2;
        }
        if (($changed & 48) == 0) {
            $dirty |= $composer2.changedInstance(modifier) ? 32 : 16;
        }
        // The third slot is set to 384 unconditionally, so both of its bits are on whatever the
        // caller passed.
        $dirty |= 384;
        if (($changed & 3072) == 0) {
            $dirty |= $composer2.changed(reset) ? 2048 : 1024;
        }
        if (($changed & 24576) == 0) {
            $dirty |= $composer2.changed(update) ? 16384 : 8192;
        }
        // The second argument is false only when bit 0 is clear and bits 2, 16, 128, 1024 and 8192
        // are all set, which sum to 9362.
        if ($composer2.p($dirty & 1, ($dirty & 9363) != 9362)) {
            long keyHash = $composer2.T;
            // Folds the 64-bit value into an int by XORing its upper half into its lower half; for
            // example, 0x0000000100000002 gives 1 ^ 2 = 3.
            int compositeKeyHash = (int) (keyHash ^ (keyHash >>> 32));
            // The caller's modifier is extended with four fixed elements before being resolved
            // against the composer; the result is pushed to the node further down.
            Modifier materialized = NodeKeyResolver.materialize($composer2, modifier.then(NoOpModifierElement.instance).then(FocusEventModifier.Companion.INSTANCE).then(InteropFocusGroup.INSTANCE).then(InteropFocusTarget.INSTANCE));
            Density density = (Density) $composer2.consume(UiCompositionLocals.LocalDensity);
            LayoutDirection layoutDirection = (LayoutDirection) $composer2.consume(UiCompositionLocals.LocalLayoutDirection);
            CompositionLocalMap localMap = $composer2.N();
            LifecycleOwner lifecycleOwner = (LifecycleOwner) $composer2.consume(LifecycleLocals.LocalLifecycleOwner);
            SavedStateRegistryOwner savedStateRegistryOwner = (SavedStateRegistryOwner) $composer2.consume(SavedStateLocals.LocalSavedStateRegistryOwner);
            $composer2.I(1314774735);
            long clientId = $composer2.k();
            // Same 64-to-32-bit fold; trackId is one of the keys that invalidates the remembered
            // factory below.
            int trackId = (int) (clientId ^ (clientId >>> 32));
            Context context = (Context) $composer2.consume(ContextKeys.LocalContext);
            // Keeps only the factory slot bits (2, 4, 8) for the invalidation test.
            int factoryDirty = $dirty & 14;
            ComposerImpl.CompositionContextImpl parentContext = $composer2.buildContext();
            SaveableStateRegistry stateRegistry = (SaveableStateRegistry) $composer2.consume(SaveableStateLocals.LocalSaveableStateRegistry);
            View ownerView = (View) $composer2.consume(ContextKeys.LocalView);
            // The factory term traces as follows: 4 (known changed) is true; 2 (known same) is
            // false, since 2^6 = 4 is not above 4; 0 (unknown) gives 6 > 4 and so compares the
            // instance. Bitwise | is used, so every changed call runs on each pass.
            boolean changedInvalid$iv = $composer2.changed(context) | (((factoryDirty & 14 ^ 6) > 4 && $composer2.changedInstance(factory)) || (factoryDirty & 6) == 4) | $composer2.changed(parentContext) | $composer2.changed(stateRegistry) | $composer2.changed(trackId) | $composer2.changed(ownerView);
            Object it = $composer2.rememberedValue();
            // Builds a new factory when any key changed or nothing was stored yet; otherwise the
            // stored one is reused, so a factory only ever sees the inputs from its own creation.
            if (changedInvalid$iv || it == Composer.Companion.Empty) {
                LayoutNodeFactory nodeFactory = new LayoutNodeFactory(context, factory, parentContext, stateRegistry, trackId, ownerView);
                $composer2.updateRememberedValue(nodeFactory);
                it = nodeFactory;
            }
            Action content = (Action) it;
            // Nodes are built only under the UI applier; any other applier ends in
            // FloatFormat.invalidApplier.
            if (!ApplierChecks.isUiApplier($composer2.applier)) {
                // invalidApplier always throws
                FloatFormat.invalidApplier();
                throw null;
            }
            $composer2.t0(125, 1, null, null);
            $composer2.r_2 = true;
            // On first insertion the remembered factory creates the node; on later passes the
            // existing node is kept and only the values below are reapplied.
            if ($composer2.inserting) {
                $composer2.createNode(content);
            } else {
                $composer2.useNode();
            }
            NodeApplier.Companion.getClass();
            // Each call pairs a setter with a value; the Set*Action setters reach the node's
            // holder through requireLayoutNode, so they fail if the node lacks one.
            RxHelpersKt.emitDistinct($composer2, NodeApplier.Companion.SetCompositionLocalMap, localMap);
            RxHelpersKt.emitDistinct($composer2, (Object) SetModifierAction.INSTANCE, (Object) materialized);
            RxHelpersKt.emitDistinct($composer2, SetDensityAction.INSTANCE, density);
            RxHelpersKt.emitDistinct($composer2, SetLifecycleOwnerAction.INSTANCE, lifecycleOwner);
            RxHelpersKt.emitDistinct($composer2, SetSavedStateOwnerAction.INSTANCE, savedStateRegistryOwner);
            RxHelpersKt.emitDistinct($composer2, SetLayoutDirectionAction.INSTANCE, layoutDirection);
            RxHelpersKt.emitDistinct($composer2, (Object) NodeApplier.Companion.SetCompositeKeyHash, (Object) Integer.valueOf(compositeKeyHash));
            RxHelpersKt.emitDistinct($composer2, SetUpdateBlockAction.INSTANCE, update);
            RxHelpersKt.emitDistinct($composer2, (Object) SetResetBlockAction.INSTANCE, (Object) reset);
            $composer2.S(true);
            $composer2.S(false);
        } else {
            $composer2.skipToGroupEnd();
        }
        // A non-null scope gets a ContentLambda2 holding the four arguments and the original
        // $changed.
        ScopeUpdate endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ContentLambda2(factory, modifier, reset, update, $changed);
        }
    }

    /**
     * In $default, bit 2 marks modifier as omitted and bit 4 marks update as omitted; factory has
     * no default.
     */
    public static final <T extends View> void viewInterop(Function1<? super Context, ? extends T> factory, Modifier modifier, Function1<? super T, Unit> update, Composer $composer, int $changed, int $default) {
        ComposerImpl $composer2 = $composer.startRestartGroup(-1783766393);
        int $dirty = $changed;
        if (($changed & 6) == 0) {
            $dirty |= $composer2.changed(factory) ? 4 : 2;
        }
        final int i = $default & 2;
        if (i != 0) {
            // An omitted argument sets both bits of its slot (48 here, 384 for update), so no
            // comparison is made for it.
            $dirty |= 48;
        } else if (($changed & 48) == 0) {
            $dirty |= $composer2.changedInstance(modifier) ? 32 : 16;
        }
        final int i2 = $default & 4;
        if (i2 != 0) {
            $dirty |= 384;
        } else if (($changed & 384) == 0) {
            $dirty |= $composer2.changed(update) ? 256 : 128;
        }
        // 147 covers bit 0 and the unchanged bits 2, 16 and 128; equality with 146 means all three
        // slots report unchanged and bit 0 is clear.
        if ($composer2.p($dirty & 1, ($dirty & 147) != 146)) {
            Modifier modifier2 = i != 0 ? Modifier.Companion.INSTANCE : modifier;
            Function1 reset = DEFAULT_UPDATE;
            Function1 update2 = i2 != 0 ? reset : update;
            // Flags are remapped to viewInteropNode's layout. Factory and modifier bits stay in
            // place, the reset slot gets 3072, and update moves up six bits. For example, an
            // unchanged update of 128 becomes 8192.
            viewInteropNode(factory, modifier2, reset, update2, $composer2, (($dirty << 6) & 57344) | ($dirty & 14) | 3072 | ($dirty & 112));
            // Writing the resolved values back lets the restart block capture the defaults
            // actually used.
            update = update2;
            modifier = modifier2;
        } else {
            $composer2.skipToGroupEnd();
        }
        ScopeUpdate endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            final Modifier modifierCopy = modifier;
            final Function1 updateCopy = update;
            final class RecomposeBlock extends LambdaBase implements Function2 {
                public RecomposeBlock() {
                    super(2);
                }

                @Override
                public final Object invoke(Object o, Object o1) {
                    Composer composer = (Composer) o;
                    ((Number) o1).intValue();
                    // Replays with the original flags plus bit 0 and the same $default, so omitted
                    // arguments are resolved again on each replay.
                    int changedFlags = RecomposeFlags.updateChangedFlags($changed | 1);
                    viewInterop(factory, modifierCopy, updateCopy, composer, changedFlags, $default);
                    return Unit.INSTANCE;
                }
            }
            endRestartGroup.block = new RecomposeBlock();
        }
    }

    /**
     * Returns the holder read from the node when it is non-null; otherwise throws via
     * Errors.illegalState with "Required value was null.".
     */
    public static final InteropViewHolder requireLayoutNode(LayoutNode layoutNode) {
        InteropViewHolder holder = layoutNode.o_2;
        if (holder != null) {
            return holder;
        }
        throw Errors.illegalState("Required value was null.");
    }
}
