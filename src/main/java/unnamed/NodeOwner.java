/*
 * Declares what a node owner exposes: its root layout node, parent owner, depth, layout requests
 * and a positioned callback.
 */
package unnamed;

public interface NodeOwner extends ItemLookup {
    void measureAndLayout();

    void setOnPositionedCallback(Function1<? super NodeOwner, Unit> callback);

    androidx.compose.ui.node.LayoutNode getRoot();

    int getDepth();

    void clearDirty();

    AlignmentLinesOwner getFocusManager();

    void requestLayout();

    NodeOwner getParentOwner();

}
