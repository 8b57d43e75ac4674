/*
 * An Android view that hosts composable content kept in a snapshot state. setContent stores the
 * lambda and marks the view so that a composition is created on attach. If the view is already
 * attached or has a compose view context, setContent creates the composition at once. Content
 * reads the state inside a restart group, so storing a new lambda triggers recomposition, and it
 * registers a restart block that calls Content again.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import android.content.Context;

public final class ComposeHostView extends AbstractComposeView {
    /**
     * False until setContent runs; the attach-time composition check reads it through the getter.
     */
    public boolean shouldCreateCompositionOnAttachedToWindow;
    /**
     * Holds the current content lambda; null means Content emits nothing.
     */
    public final MutableState content = SnapshotState.mutableStateOf(null);

    public ComposeHostView(Context context) {
        super(context);
    }

    public static /* synthetic */ void getShouldCreateCompositionOnAttachedToWindow$annotations() {
    }


    @Override
    public final void Content(int i, Composer composer) {
        ComposerImpl startRestartGroup = composer.startRestartGroup(420213850);
        // Adds 4 to the incoming flags when this view instance changed since the last composition,
        // otherwise 2. The body may be skipped only when the low two bits equal 2, which tells
        // shouldExecute that nothing changed.
        int i2 = (startRestartGroup.changed(this) ? 4 : 2) | i;
        if (startRestartGroup.shouldExecute(i2 & 1, (i2 & 3) != 2)) {
            Function2 function2 = (Function2) this.content.getValue();
            // The null and non-null branches open groups with different keys, so the composer can
            // tell them apart when the content switches between null and a lambda.
            if (function2 == null) {
                startRestartGroup.startReplaceableGroup(-1238823553);
            } else {
                startRestartGroup.startReplaceableGroup(98585282);
                function2.invoke(startRestartGroup, 0);
            }
            startRestartGroup.endGroup(false);
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        // endRestartGroup can return null; only when it does not is a restart block installed to
        // recompose this view's Content with a new composer.
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            final class RestartLambda extends FunctionLambda implements Function2 {
                RestartLambda(int changed) {
                    super(2);
                }

                @Override
                public final Object invoke(Object composer2, Object obj) {
                    Composer restartComposer = (Composer) composer2;
                    int updatedFlags = ChangedFlags.updateChangedFlags(1);
                    ComposeHostView.this.Content(updatedFlags, restartComposer);
                    return Unit.INSTANCE;
                }
            }
            endRestartGroup.updateBlock = new RestartLambda(i);
        }
    }

    @Override
    public CharSequence getAccessibilityClassName() {
        // Reports this class's own name as the accessibility class name.
        return ComposeHostView.class.getName();
    }

    @Override
    public boolean getShouldCreateCompositionOnAttachedToWindow() {
        return this.shouldCreateCompositionOnAttachedToWindow;
    }

    public final void setContent(Function2<? super Composer, ? super Integer, Unit> function2) {
        this.shouldCreateCompositionOnAttachedToWindow = true;
        this.content.setValue(function2);
        // When neither check holds, no composition is created here; it waits for attachment, which
        // the flag set above allows.
        if (isAttachedToWindow() || getComposeViewContext$ui() != null) {
            createComposition();
        }
    }
}
