/*
 * Holds child LayoutWidgets and forwards passes down the tree. reset empties the child list before
 * the base reset. resetVariables runs the base version, then each child's, with the same cache.
 * layoutChildren recurses only into children that are themselves containers.
 */
package unnamed;

import java.util.ArrayList;

public class ContainerWidget extends LayoutWidget {
    public ArrayList<LayoutWidget> children = new ArrayList<>();
    public ContainerWidget() {
        super();
    }

    @Override
    public void reset() {
        this.children.clear();
        super.reset();
    }

    @Override
    public final void resetVariables(PathSegments cache) {
        super.resetVariables(cache);
        for (int i = 0; i < this.children.size(); i++) {
            this.children.get(i).resetVariables(cache);
        }
    }

    // Passes the layout on to nested containers
    public void layoutChildren() {
        if (this.children != null) {
            for (int i = 0; i < this.children.size(); i++) {
                LayoutWidget widget = this.children.get(i);
                if (widget instanceof ContainerWidget) {
                    ((ContainerWidget) widget).layoutChildren();
                }
            }
        }
    }
}
