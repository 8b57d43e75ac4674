/*
 * Two composable functions, each wrapped in a restart group. contentOrDefault checks which of two
 * composition locals (chat and selection) are already provided. With both, it lays the content out
 * directly in a box node; with one, it hands off to a helper; with neither, it calls setupContent.
 * setupContent remembers a mutable value and a function wrapping it, builds a chat controller and
 * a selection handle, and provides both locals around a ContentRenderLambda. Each function
 * registers a restart lambda holding the same arguments, so the composer can run it again.
 */
package unnamed;

import androidx.compose.ui.node.e$a;

public final class SetupContentHost {
    public static final void setupContent(ComposeNode contentHost, ComposableLambda3 content, UiComposer $composer, int $changed) {
        int i;
        UiComposerImpl $composer2 = $composer.startRestartGroup(790527681);
        // For contentHost, bits 1 to 2 (mask 6) carry change state the caller already knows. When
        // they are 0, the composer compares the argument itself and records 4 for changed or 2 for
        // unchanged.
        if (($changed & 6) == 0) {
            i = ($composer2.changed(contentHost) ? 4 : 2) | $changed;
        } else {
            i = $changed;
        }
        // The same scheme for content uses bits 4 to 5 (mask 48), recording 32 or 16.
        if (($changed & 48) == 0) {
            i |= $composer2.changedInstance(content) ? 32 : 16;
        }
        int $dirty = i;
        // Mask 19 covers bit 0 and the low bit of each parameter field. A result of 18 (2 + 16)
        // means both arguments are unchanged and bit 0 is clear, which is the only case where the
        // body may be skipped.
        if ($composer2.shouldExecute($dirty & 1, ($dirty & 19) != 18)) {
            Object next = $composer2.rememberedValue();
            UiComposer.Companion.ComposerEmpty empty = UiComposer.Companion.Empty;
            // rememberedValue returns Empty only on first composition, so the state and function
            // are created once and reused on later recompositions.
            if (next == empty) {
                NeverEqualStatePolicy g = NeverEqualStatePolicy.NEVER_EQUAL;
                // Under NEVER_EQUAL, every write counts as a change, even writing an equal value.
                MutableValueSource source = new MutableValueSource<>(null, g);
                $composer2.updateRememberedValue(source);
                next = source;
            }
            MutableValue nestedLookupRef = (MutableValue) next;
            Object next2 = $composer2.rememberedValue();
            if (next2 == empty) {
                next2 = new ValueSourceLambda(nestedLookupRef, 1);
                $composer2.updateRememberedValue(next2);
            }
            NoArgFunction composePlusPortal = (NoArgFunction) next2;
            StateHolder defaultState = ComposeWindowHelper.defaultState;
            ChatController chatController = ChatControllers.remember(ControllerDefaults.DEFAULT, $composer2, 6);
            SelectionHandle applier = ViewCompositionUtils.rememberViewNode(composePlusPortal, $composer2, 2);
            LocalProviders.provideValues(
                    new ProvidedEntry[]{ImageLocals.SelectionLocal.provides(applier), ImageLocals.ChatLocal.provides(chatController)},
                    LambdaFactory.composable(1070596993, new ContentRenderLambda(contentHost, nestedLookupRef, content, chatController, composePlusPortal), $composer2),
                    $composer2, 56);
        } else {
            $composer2.skipToGroupEnd();
        }
        ScopeUpdate endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart lambda gets the original $changed, not $dirty.
            endRestartGroup.block = new SetupContentLambda(contentHost, content, $changed);
        }
    }

    public static final void contentOrDefault(ComposeNode contentHost, ComposableLambda3 content, UiComposer $composer, int $changed) {
        int i;
        UiComposerImpl $composer2 = $composer.startRestartGroup(155925518);
        if (($changed & 6) == 0) {
            i = ($composer2.changed(contentHost) ? 4 : 2) | $changed;
        } else {
            i = $changed;
        }
        if (($changed & 48) == 0) {
            i |= $composer2.changedInstance(content) ? 32 : 16;
        }
        int $dirty = i;
        if ($composer2.shouldExecute($dirty & 1, ($dirty & 19) != 18)) {
            boolean hasChat = $composer2.consume(ImageLocals.ChatLocal) != null;
            boolean hasSelection = $composer2.consume(ImageLocals.SelectionLocal) != null;
            if (hasChat && hasSelection) {
                // Both locals are already provided: just lay out the content in a box
                $composer2.startReplaceableGroup(-1977187922);
                LayoutMeasurePolicy boxMeasurePolicy = BoxLayouts.boxMeasurePolicy(LayoutAlignment.Companion.TopStart, true);
                long j = $composer2.compositeKeyHash;
                // Folds the 64-bit composite key hash into an int by XOR-ing its two halves before
                // it is written to the node.
                int compositeHash = (int) (j >>> 32 ^ j);
                NodeSize currentNodeSize = $composer2.currentNodeSize();
                ComposeNode remember = NodeKeyResolver.resolve($composer2, contentHost);
                ComposeNodeKeys.Companion.getClass();
                e$a node = ComposeNodeKeys.Keys.constructor;
                // Emitting the node needs an applier; without one, throwNoApplier raises the
                // error.
                if ($composer2.applier != null) {
                    $composer2.checkApplier();
                    // While inserting, a new node is created from the constructor key; otherwise
                    // the existing node is reused. Either way the writers below update its measure
                    // policy, size, hash and layout node.
                    if ($composer2.inserting) {
                        $composer2.createNode(node);
                    } else {
                        $composer2.useNode();
                    }
                    NodeValueWriter.write($composer2, ComposeNodeKeys.Keys.setMeasurePolicy, boxMeasurePolicy);
                    NodeValueWriter.write($composer2, ComposeNodeKeys.Keys.setNodeSize, currentNodeSize);
                    Integer valueOf = Integer.valueOf(compositeHash);
                    NodeValueWriter.write($composer2, ComposeNodeKeys.Keys.setCompositeKeyHash, valueOf);
                    NodeValueWriter.reset($composer2, ComposeNodeKeys.Keys.resetSetting);
                    NodeValueWriter.write($composer2, ComposeNodeKeys.Keys.setLayoutNode, remember);
                    // Shifting right by 3 and masking with 14 moves content's own change field
                    // into the first-parameter position. Example: 32 becomes 4, meaning changed.
                    content.invoke($composer2, ($dirty >> 3) & 14);
                    // The first endGroup closes the node; the second closes the replaceable group.
                    $composer2.endGroup(true);
                    $composer2.endGroup(false);
                } else {
                    ComposerErrors.throwNoApplier();
                    throw null;
                }
            } else if (hasChat) {
                $composer2.startReplaceableGroup(-1976997706);
                // Mask 126 passes both parameter fields (bits 1 to 6) through unchanged, since the
                // callee takes the same two parameters in the same order.
                ViewCompositionUtils.selectionContent(contentHost, content, $composer2, $dirty & 126);
                $composer2.endGroup(false);
            } else if (hasSelection) {
                $composer2.startReplaceableGroup(-1976846922);
                ComposeWindowHelper.showWindowContent(contentHost, content, $composer2, $dirty & 126);
                $composer2.endGroup(false);
            } else {
                $composer2.startReplaceableGroup(-1976716505);
                setupContent(contentHost, content, $composer2, $dirty & 126);
                $composer2.endGroup(false);
            }
        } else {
            $composer2.skipToGroupEnd();
        }
        ScopeUpdate endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ComposeLambdaInvoker(contentHost, content, $changed);
        }
    }
}
