/*
 * Tree node holding a level, a children list, and start and end bounds and edges that start as
 * null. isInParentList checks whether this node appears in its own children list, using the list's
 * contains, which compares with equals.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class TreeNode implements ParentChecker {
    public final List<TreeNode> children;
    public TreeEdge endEdge;
    public Float endBound;
    public final int level;
    public TreeEdge startEdge;
    public Float startBound;

    public TreeNode(int level, ArrayList arrayList) {
        this.level = level;
        this.children = arrayList;
        this.startBound = null;
        this.endBound = null;
        this.startEdge = null;
        this.endEdge = null;
    }

    @Override
    public final boolean isInParentList() {
        return this.children.contains(this);
    }
}
