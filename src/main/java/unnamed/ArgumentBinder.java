/*
 * Adapts a two-argument Kotlin function into one of two composable calls, chosen by kind, which
 * depends on the constructor used. Kind 0 forwards the two stored objects to the stored lambda,
 * and kind 1 passes them to ContextMenuComposer.render. In both cases the Composer arrives as the
 * first invoke argument and the second argument is ignored.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ArgumentBinder implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final ComposableLambda3 composable;
    public final int changed;

    public ArgumentBinder(ComposableLambda3 composable, Object first, Object second, int changed) {
        this.kind = 0;
        this.composable = composable;
        this.first = first;
        this.second = second;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // Here the low bit is set after updateChangedFlags, while the other branch sets it
                // before; for changed = 4 this passes updateChangedFlags(4) | 1.
                this.composable.invokeWithTwo(this.first, this.second, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed) | 1);
                return Unit.INSTANCE;
            default:
                ContextMenuComposer.render((ContextMenuColors) this.first, (ComposeNode) this.second, this.composable, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }

    /**
     * This constructor sets kind 1, so invoke casts first to ContextMenuColors and second to
     * ComposeNode.
     */
    public ArgumentBinder(ContextMenuColors content, ComposeNode any, ComposableLambda3 composable, int changed) {
        this.kind = 1;
        this.first = content;
        this.second = any;
        this.composable = composable;
        this.changed = changed;
    }
}
