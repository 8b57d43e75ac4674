/*
 * Fills node info through the framework delegate, then removes any collection item info from the
 * result.
 */
package unnamed;

import android.view.View;

public final class NodeInfoDelegate extends AccessibilityDelegateWrapper {
    @Override
    public final void onInitializeNodeInfo(View v, NodeInfoWrapper info) {
        frameworkDelegate.onInitializeAccessibilityNodeInfo(v, info.nodeInfo);
        info.setCollectionItemInfo(null);
    }
}
