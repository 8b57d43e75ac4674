/*
 * Composable column body showing a title, a muted subtitle, a click count label and a button. It
 * reads the change flags to decide whether the body runs or is skipped, then emits a full-width
 * column node padded by 24 and centered on both axes, and sets that node's measure policy, locals,
 * key hash and modifier. Text styles and the muted color come from composition locals, and the
 * button's action is a CounterAction remembered in the slot table.
 */
package unnamed;

import androidx.compose.ui.node.e$a;

public final class ClickCounterContent implements Function3 {
    public final Holder counter;

    public ClickCounterContent(Holder counter) {
        this.counter = counter;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ColumnScope columnScope = (ColumnScope) obj;
        ComposerImpl composerImpl = (ComposerImpl) obj2;
        int intValue = (Integer) obj3;
        // When bits 2 and 4 are both clear, the caller gave no change information for the scope,
        // so the composer is asked, and 4 (changed) or 2 (same) is recorded.
        if ((intValue & 6) == 0) {
            intValue |= composerImpl.changed(columnScope) ? 4 : 2;
        }
        // The body is skipped only when the composer allows it; for example, flags of 18 mask to
        // 18, so the second argument is false, which permits a skip.
        if (composerImpl.shouldExecute(intValue & 1, (intValue & 0x13) != 18)) {
            Modifier modifier = ScopeModifiers.withPadding(ScopeModifiers.applyTo(SizeModifiers.fillModifier, columnScope), 24.0F);
            Key.Horizontal alignment = Alignments.Defaults.centerHorizontally;
            MeasurePolicy measurePolicy = ColumnMeasure.policy(Arrangements.center, alignment, composerImpl, 54);
            long keyHash = composerImpl.compositeKeyHash();
            // The 64-bit key hash is folded to an int by XOR of its halves; 0x0000000100000002
            // gives 3.
            int hash = (int) (keyHash ^ keyHash >>> 32);
            PersistentCompositionLocalMap localMap = composerImpl.currentLocalMap();
            Modifier materialized = NodeKeyResolver.materialize(composerImpl, modifier);
            e$a factory = ComposeUiNode.Companion.factory;
            // With no applier there is nothing to emit into, so FloatFormat.invalidApplier is
            // called and the method ends with throw null.
            if (composerImpl.getApplier() == null) {
                FloatFormat.invalidApplier();
                throw null;
            }
            // emit the column node and hand it its policy, locals, key hash and modifier
            composerImpl.startReusableNode();
            // A new node is built from the factory only while inserting; during recomposition the
            // existing node is reused.
            if (composerImpl.isInserting()) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            // The node is set up in a fixed order: measure policy, local map and key hash, then
            // the onReuse step, then the materialized modifier.
            Updater.set(composerImpl, ComposeUiNode.Companion.setMeasurePolicy, measurePolicy);
            Updater.set(composerImpl, ComposeUiNode.Companion.setLocalMap, localMap);
            Integer keyHashValue = hash;
            Updater.set(composerImpl, ComposeUiNode.Companion.setKeyHash, keyHashValue);
            Updater.apply(composerImpl, ComposeUiNode.Companion.onReuse);
            Updater.set(composerImpl, ComposeUiNode.Companion.setModifier, materialized);
            StateKey stateKey = StateFlowSelector.stateKey;
            TextKt.text("示例应用 · M5 Compose 试点", null, 0L, 0L, null, 0L, null, null, 0L, 0,
                    false, 0, 0, ((ComposeOwner) composerImpl.consume(stateKey)).titleStyle, composerImpl, 6, 0, 131070);
            Modifier.Companion companion = Modifier.Companion.INSTANCE;
            NodeStateWriter.spacer(composerImpl, SizeModifiers.height(companion, 16.0F));
            TextStyle bodyStyle = ((ComposeOwner) composerImpl.consume(stateKey)).bodyStyle;
            // The default mask 131066 differs from 131070 by 4, the third-argument position, which
            // is the color supplied here.
            TextKt.text("工具链验证：Compose Compiler 2.1 + BOM 2024.10.01 + Material3", null,
                    ((ThemeColors) composerImpl.consume(Theme.localColors)).mutedText, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, bodyStyle, composerImpl, 6, 0, 131066);
            NodeStateWriter.spacer(composerImpl, SizeModifiers.height(companion, 32.0F));
            Holder counter = this.counter;
            // The label reads the counter's int value each time this body runs.
            TextKt.text(TextConcat.concat(counter.getIntValue(), "点击次数："), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0,
                    0, ((ComposeOwner) composerImpl.consume(stateKey)).labelStyle, composerImpl, 0, 0, 131070);
            NodeStateWriter.spacer(composerImpl, SizeModifiers.height(companion, 16.0F));
            // The CounterAction is created on first composition only and taken from the slot on
            // later runs, so the button keeps the same action instance.
            Object remembered = composerImpl.rememberedValue();
            if (remembered == ComposerImpl.Sentinels.EMPTY) {
                remembered = new CounterAction(counter);
                composerImpl.updateRememberedValue(remembered);
            }
            ButtonKt.button((Function0) remembered, null, false, null, null, null, null, ComposableSingletons.buttonContent, composerImpl, 805306374, 510);
            // Closes the column node opened by startReusableNode.
            composerImpl.endNode();
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
