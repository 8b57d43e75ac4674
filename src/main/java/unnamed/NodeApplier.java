/*
 * Setter contract for an applied layout node: id, modifier, density and measure policy.
 * NodeApplierConstants, exposed as Companion, groups shared function objects that each forward one
 * argument to the matching setter, plus ApplyCheckBlock and the LayoutNode.S value.
 */
package unnamed;

import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.node.e$a;

public interface NodeApplier {
    NodeApplierConstants Companion = NodeApplierConstants.Instance;

    void setId(int id);

    void setModifier(NodeModifier modifier);

    void setDensity(NodeDensity density);

    void setMeasurePolicy(ComposeNode measurePolicy);

    public final static class NodeApplierConstants{
        public static final NodeApplierConstants Instance=new NodeApplierConstants();
        public static final e$a ConstructorFactory = LayoutNode.S;
        public static final SetMeasurePolicyBlock SetMeasurePolicy = SetMeasurePolicyBlock.INSTANCE;
        public static final SetDensityBlock SetDensity=SetDensityBlock.INSTANCE;
        public static final SetModifierBlock SetModifier = SetModifierBlock.INSTANCE;
        public static final SetIdBlock SetId = SetIdBlock.INSTANCE;
        public static final ApplyCheckBlock ApplyCheck = ApplyCheckBlock.INSTANCE;
    }
}
