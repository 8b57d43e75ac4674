/*
 * Shared one-argument check: when given a LayoutNode whose Q flag is set, it reports an error
 * through ErrorReporter. Null and non-LayoutNode appliers pass silently, and it always returns
 * Unit.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import androidx.compose.ui.node.LayoutNode;

public final class ApplyCheckBlock extends LambdaBase implements Function1 {
    public static final ApplyCheckBlock INSTANCE;

    static {
        ApplyCheckBlock t = new ApplyCheckBlock(1);
        INSTANCE = t;
    }

    @Override
    public final Object invoke(Object p0) {
        NodeApplier applier = (NodeApplier) p0;
        LayoutNode node = null;
        if (applier instanceof LayoutNode) {
            node = (LayoutNode) applier;
        }
        if (node != null) {
            if (node.Q) {
                ErrorReporter.report("Apply is called on deactivated node " + applier);
            }
        }
        return Unit.INSTANCE;
    }

    public ApplyCheckBlock(int arity) {
        super(arity);
    }
}
