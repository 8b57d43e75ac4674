/*
 * Lets the wrapped delegate fill the node info, then clears clickable afterwards, so the node is
 * never reported clickable.
 */
package unnamed;

import android.view.View;

public final class NotClickableAccessibilityDelegate extends AccessibilityDelegateAdapter {
    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, NodeInfoWrapper node) {
        this.delegate.onInitializeAccessibilityNodeInfo(view, node.nodeInfo);
        node.setClickable(false);
    }
}
