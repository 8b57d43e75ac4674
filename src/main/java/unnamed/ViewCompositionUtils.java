/*
 * Composable functions that show content inside a remembered view callback. ShowContent forwards
 * its arguments to ShowContentWithView. ShowContentWithView remembers a state holder and a
 * StateAction over it, then gets a SelectionActionModeCallback from rememberViewNode. It provides
 * that callback through LocalProviders.VIEW_CALLBACK and composes TimedContainerContent with the
 * node, the state and the content. Both functions are restart groups that skip when their
 * arguments are known unchanged and register themselves to run again.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

import android.view.View;

public final class ViewCompositionUtils {
    public static final void ShowContent(final ComposeNode node, final ComposableLambda content, Composer composer, final int changed) {
        int flag;
        ComposerImpl composerImpl = composer.startRestartGroup(2064964257);
        final ComposerImpl composerImpl2 = composerImpl;
        // changed keeps two bits per parameter. When the node's bits are zero, the node is
        // compared here, giving 4 when changed and 2 when the same.
        if ((changed & 6) == 0) {
            flag = (composerImpl2.changed(node) ? 4 : 2) | changed;
        } else {
            flag = changed;
        }
        if ((changed & 48) == 0) {
            flag |= composerImpl2.changedInstance(content) ? 32 : 16;
        }
        // Work is skipped only when both parameters are the same, bits 2 and 16 for a total of 18,
        // and bit 1 is clear.
        if (composerImpl2.shouldExecute(flag & 1, (flag & 19) != 18)) {
            // In the callee's flags, the node bits stay, the content bits move up three places to
            // the third slot, and 48 fills the second slot so its null argument is not compared.
            // From 18 this gives 2 | 128 | 48 = 178, which the callee masks with 147 to 146, so
            // the callee may skip too.
            ShowContentWithView(node, content, composerImpl2, ((flag << 3) & 896) | (flag & 14) | 48);
        } else {
            composerImpl2.skipToGroupEnd();
        }
        final ScopeUpdate endRestartGroup = composerImpl2.endRestartGroup();
        if (endRestartGroup != null) {
            // The update block reruns this function with the same node, content and original
            // changed value on recomposition.
            endRestartGroup.updateBlock = new ModifierChildrenAction(node, content, changed);
        }
    }

    public static final void ShowContentWithView(final ComposeNode node, final ComposableLambda content, Composer composer, final int changed) {
        int flag;
        final ComposerImpl composerImpl = composer.startRestartGroup(771959668);
        final ComposerImpl composerImpl2 = composerImpl;
        if ((changed & 6) == 0) {
            flag = (composerImpl2.changed(node) ? 4 : 2) | changed;
        } else {
            flag = changed;
        }
        if ((changed & 48) == 0) {
            flag |= composerImpl2.changedInstance(null) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            flag |= composerImpl2.changedInstance(content) ? 256 : 128;
        }
        if (composerImpl2.shouldExecute(flag & 1, (flag & 147) != 146)) {
            // Remembered values are read in a fixed order, state holder then its StateAction, so
            // each lands in the same slot on every composition.
            Object it$iv = composerImpl2.rememberedValue();
            Composer.Companion.EmptyMarker empty = Composer.Companion.Empty;
            if (it$iv == empty) {
                // NEVER_EQUAL makes every write to the state count as a change, even when the
                // written value is equal.
                MutationPolicy policy = MutationPolicy.NEVER_EQUAL;
                MutableValue mutableValue = new MutableValue<>(null, policy);
                composerImpl2.recordValue(mutableValue);
                it$iv = mutableValue;
            }
            ValueSourceBase valueSourceBase = (ValueSourceBase) it$iv;
            Object it$iv2 = composerImpl2.rememberedValue();
            if (it$iv2 == empty) {
                it$iv2 = new StateAction(valueSourceBase, 0);
                composerImpl2.recordValue(it$iv2);
            }
            // rememberViewNode reads further remembered slots, so it has to run after the two
            // reads above.
            SelectionActionModeCallback viewNode = rememberViewNode((Supplier) it$iv2, composerImpl2, 0);
            // The callback is provided to everything composed inside TimedContainerContent.
            ComposeContent.provide(LocalProviders.VIEW_CALLBACK.provides(viewNode), ComposableLambdas2.create(-291176396, new TimedContainerContent(node, valueSourceBase, content), composerImpl2), composerImpl2, 56);
        } else {
            composerImpl2.skipToGroupEnd();
        }
        final ScopeUpdate endRestartGroup = composerImpl2.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateBlock = new ContentUpdate(node, content, changed);
        }
    }

    public static final SelectionActionModeCallback rememberViewNode(final Supplier supplier, Composer composer, int i) {
        View view = (View) composer.consume(ContextKeys.ANDROID_VIEW);
        boolean viewChanged = composer.changed(view);
        Object remembered = composer.rememberedValue();
        Composer.Companion.EmptyMarker empty = Composer.Companion.Empty;
        // The callback is rebuilt on first composition and whenever the current Android view
        // changes.
        if (viewChanged || remembered == empty) {
            remembered = new SelectionActionModeCallback(view, null, supplier);
            composer.recordValue(remembered);
        }
        final SelectionActionModeCallback rememberedViewNode = (SelectionActionModeCallback) remembered;
        boolean nodeChanged = composer.changedInstance(rememberedViewNode);
        Object disposeAction = composer.rememberedValue();
        // A new dispose action is recorded whenever the callback instance changes, so the action
        // passed to onDispose refers to the callback being returned.
        if (nodeChanged || disposeAction == empty) {
            disposeAction = new ActionDispatch(rememberedViewNode, 1);
            composer.recordValue(disposeAction);
        }
        ComposeDefaults.onDispose(rememberedViewNode, (Function1) disposeAction, composer);

        return rememberedViewNode;
    }

}
