/*
 * Forwards a given RenderNode to its destroyDisplayListData method, in one static call.
 */
package unnamed;

import android.view.RenderNode;

public final class RenderNodeHelper {

    public static void releaseDisplayList(RenderNode node) {
        node.destroyDisplayListData();
    }
}
