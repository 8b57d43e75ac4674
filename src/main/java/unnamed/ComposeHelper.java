/*
 * Emits Compose layout nodes inside restart groups. EmitLayoutNode creates or reuses one UI node,
 * gives it a remembered measure policy, the local map, a key hash and the materialized modifier,
 * and then runs update. AndroidViewEmbed keeps an EmbeddedViewHolder whose own composition renders
 * the latest update content. Both methods fold change checks into $dirty, skip their body when
 * nothing relevant changed, and on exit store a lambda that reruns them with the same arguments.
 */
package unnamed;

import android.view.View;

import java.util.Arrays;
import java.util.UUID;

public final class ComposeHelper {

    /**
     * 发出带修饰符的布局节点并执行其内容
     */
    public static final void EmitLayoutNode(
            ModifierChain factory,
            TwoArgFunction update,
            ComposerBase $composer,
            int $changed
    ) {
        ComposerCore $restartGroup = $composer.startRestartGroup(1090521195);
        int $dirty;
        // The low bits of $changed hold per-argument change info: 2 for same and 4 for different
        // in the first slot, 16 or 32 in the second. When the caller left a slot at zero, the
        // method checks the argument itself.
        if (($changed & 6) == 0) {
            $dirty = ($restartGroup.changedInstance(factory) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($changed & 0x30) == 0) {
            $dirty |= $restartGroup.changed(update) ? 32 : 16;
        }
        // The body runs unless both arguments compare the same and bit 1 is clear: factory same
        // (2) plus update same (16) gives 18 under mask 0x13, so the group is skipped.
        if ($restartGroup.shouldExecute($dirty & 1, ($dirty & 0x13) != 18)) {
            Object remembered = $restartGroup.rememberedValue();
            // On first composition the slot holds EMPTY, so the default measure policy is stored
            // once and read back on later passes.
            if (remembered == ComposerBase.Companion.EMPTY) {
                remembered = DefaultMeasurePolicy.INSTANCE;
                $restartGroup.updateRememberedValue(remembered);
            }
            LayoutMeasurePolicy measurePolicy = (LayoutMeasurePolicy) remembered;
            long keyHash = $restartGroup.compoundKeyHash;
            // Folds the 64-bit key hash into an int by XOR of its halves; 0x0000000100000002
            // becomes 1 ^ 2 = 3.
            int hash = (int) (keyHash >>> 32 ^ keyHash);
            NodeSize localMap = $restartGroup.currentCompositionLocalMap();
            ModifierChain modifier = ModifierMaterializer.materialize($restartGroup, factory);
            androidx.compose.ui.node.e.a nodeFactory = UiNodeOps.Setters.nodeFactory;
            // Worked through, i equals ((dirty >> 3 & 0xE) << 6) | 6, so i >> 6 & 0xE hands update
            // its own change bits shifted into the first slot: with update reported different
            // (32), update receives 4.
            int i = ($dirty << 3 & 0x70 | ($dirty >> 3 & 0xE | 0x180)) << 6 & 0x380 | 6;
            if ($restartGroup.applier == null) {
                ComposeErrors.invalidApplier();
                throw null;
            }
            // A fresh node is built from nodeFactory only while inserting; on recomposition the
            // existing node is reused, and the setters below act on it.
            $restartGroup.startReusableNode();
            if ($restartGroup.inserting) {
                $restartGroup.createNode(nodeFactory);
            } else {
                $restartGroup.useNode();
            }
            NodeUpdater.emitDistinct($restartGroup, UiNodeOps.Setters.setMeasurePolicy, measurePolicy);
            NodeUpdater.emitDistinct($restartGroup, UiNodeOps.Setters.setLocalMap, localMap);
            Integer boxedHash = hash;
            NodeUpdater.emitDistinct($restartGroup, UiNodeOps.Setters.setKeyHash, boxedHash);
            NodeUpdater.subscribeOnce($restartGroup, UiNodeOps.Setters.initNode);
            NodeUpdater.emitDistinct($restartGroup, UiNodeOps.Setters.setModifier, modifier);
            update.invoke($restartGroup, i >> 6 & 0xE);
            $restartGroup.end(true);
        } else {
            $restartGroup.skipToGroupEnd();
        }
        RestartScope endRestartGroup = $restartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateBlock = new LayoutRestartLambda(factory, update, $changed);
        }
    }

    /**
     * 在组合中创建并维护嵌入的视图持有者
     */
    public static final void AndroidViewEmbed(NoArgFunction factory, ViewState box, ComposableLambda3 update, ComposerBase $composer, int $changed) {
        ComposerCore $restartGroup = $composer.startRestartGroup(826668973);
        // Both checks run regardless of the caller's bits, and update's slot is never checked
        // here.
        int $dirty = ($restartGroup.changed(factory) ? 4 : 2) | $changed | ($restartGroup.changedInstance(box) ? 32 : 16);
        // The mask 0x93 includes 128, a bit only the caller can set for update, so the body is
        // skipped only when factory and box compare the same and the caller marked update
        // unchanged.
        if ($restartGroup.shouldExecute($dirty & 1, ($dirty & 0x93) != 146)) {
            View baseContainerView = (View) $restartGroup.consume(AndroidLocals.localView);
            ScreenDensity density = (ScreenDensity) $restartGroup.consume(CompositionLocals.localDensity);
            LayoutDirectionHolder layoutDirection = (LayoutDirectionHolder) $restartGroup.consume(CompositionLocals.localLayoutDirection);
            ComposerCore.ParentContext parent = $restartGroup.buildContext();
            ValueSourceBase currentContent = StateHelpers.rememberUpdatedState(update, $restartGroup);
            Object[] inputs = new Object[0];
            Object idFactory = $restartGroup.rememberedValue();
            ComposerBase.Companion.EmptyValue empty = ComposerBase.Companion.EMPTY;
            if (idFactory == empty) {
                idFactory = UuidFactory.INSTANCE;
                $restartGroup.updateRememberedValue(idFactory);
            }
            NoArgFunction idInit = (NoArgFunction) idFactory;
            // The UUID comes from the remembered UuidFactory and is kept through rememberSaveable
            // with RadixUtils.saver.
            UUID savedStateId = (UUID) SaveableHelpers.rememberSaveable(Arrays.copyOf(inputs, 0), RadixUtils.saver, idInit, $restartGroup, 3456);
            int flags = box.flags;
            boolean viewChanged = $restartGroup.changedInstance(baseContainerView) | $restartGroup.changedInstance(density);
            boolean invalid = $restartGroup.changedInt(flags) | viewChanged | $restartGroup.changedInstance(null);
            Object holder = $restartGroup.rememberedValue();
            // A new holder is built on first composition or when box.flags, the container view or
            // the density changes; a new layout direction only rebuilds the side effect below.
            if (invalid || holder == empty) {
                EmbeddedViewHolder newHolder = new EmbeddedViewHolder(factory, box, baseContainerView, layoutDirection, density, savedStateId);
                StateContentLambda contentLambda = new StateContentLambda(currentContent);
                ComposableLambda3 content = new ComposableLambda3(contentLambda, -1338939603, true);
                HostComposeView composition = newHolder.composeView;
                // Parent context and content are set before createComposition so the child
                // composition starts linked to this one and with the latest update.
                composition.setParentCompositionContext(parent);
                composition.contentState.setValue(content);
                composition.createOnAttach = true;
                composition.createComposition();
                $restartGroup.updateRememberedValue(newHolder);
                holder = newHolder;
            }
            EmbeddedViewHolder holder22 = (EmbeddedViewHolder) holder;
            boolean holderChanged = $restartGroup.changed(holder22);
            Object disposeEffect = $restartGroup.rememberedValue();
            if (holderChanged || disposeEffect == empty) {
                disposeEffect = new HolderDisposeEffect(holder22);
                $restartGroup.updateRememberedValue(disposeEffect);
            }
            EffectHelpers.disposableEffect(holder22, (OneArgFunction) disposeEffect, $restartGroup);
            // Rebuilt when the holder changes, when factory or box was reported different (4 and
            // 32), or when the layout direction's ordinal changes.
            boolean updateNeeded = $restartGroup.changed(holder22) | ($dirty & 0xE) == 4 | ($dirty & 0x70) == 32 | $restartGroup.changedInt(layoutDirection.ordinal());
            Object sideEffect = $restartGroup.rememberedValue();
            if (updateNeeded || sideEffect == empty) {
                sideEffect = new HolderSideEffect(holder22, factory, box, layoutDirection);
                $restartGroup.updateRememberedValue(sideEffect);
            }
            $restartGroup.recordSideEffect((NoArgFunction) sideEffect);
        } else {
            $restartGroup.skipToGroupEnd();
        }
        RestartScope endRestartGroup = $restartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateBlock = new EmbedRestartLambda(factory, box, update, $changed);
        }
    }
}
