/*
 * Calls discardDisplayList on the given RenderNode, freeing its recorded drawing commands.
 */
package unnamed;

import android.view.RenderNode;

public final class DisplayListHelper {
  public static void discardDisplayList(RenderNode node) {
    node.discardDisplayList();
  }
}
