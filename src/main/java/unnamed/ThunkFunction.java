/*
 * Zero-argument function whose behaviour is chosen by kind. Kind 0 passes target, as a
 * ComponentActivity, to ComponentActivity.G and returns its result. Any other kind treats target
 * as a ModifierNode. Unless that node's layout node is deactivated, it asks the owner to remeasure
 * it, then returns Unit.
 */
package unnamed;

import androidx.activity.ComponentActivity;
import androidx.compose.ui.node.LayoutNode;

import kotlin.jvm.functions.Function0;

public final class ThunkFunction implements Function0 {
    public final int kind;
    public final Object target;

    public ThunkFunction(Object thunk, int kind) {
        this.kind = kind;
        this.target = thunk;
    }

    @Override
    public final Object invoke() {
        int typeNum = this.kind;
        Object extra = this.target;
        switch (typeNum) {
            case 0:
                return ComponentActivity.G((ComponentActivity) extra);
            default: {
                LayoutNode layoutNode = NodeLookup.requireLayoutNode((ModifierNode) extra);
                if (!layoutNode.isDeactivated) {
                    OwnerLookup.requireOwner(layoutNode).onRequestMeasure(layoutNode);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
