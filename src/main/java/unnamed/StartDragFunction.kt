/*
 * Starts a drag from the view with a shadow builder scaled by the view's display density and font
 * scale. On API 24 and higher it goes through StartDragHelper with the given flags. Older devices
 * call startDrag with no clip data, no local state and zero flags.
 */
package unnamed

import android.os.Build
import android.util.DisplayMetrics
import android.view.View

public class StartDragFunction(
  val `$receiver`: View
) : Function3<DragTransferData, Size, Function1<Any?, Unit>, Boolean> {
  public override operator fun invoke(
    flags: DragTransferData,
    size: Size,
    updateCallback: Function1<Any?, Unit>
  ): Boolean {
    val displayMetrics: DisplayMetrics = `$receiver`.getContext().getResources().getDisplayMetrics()
    val fontScale: Float = `$receiver`.getContext().getResources().getConfiguration().fontScale
    val drawer = PackedDragShadowBuilder(DensityScale(displayMetrics.density, fontScale), size,
        updateCallback)
    if (Build.VERSION.SDK_INT >= 24) {
      return StartDragHelper.startDragAndDrop(`$receiver`, flags, drawer)
    }
    return `$receiver`.startDrag(null, drawer, null, 0)
  }
}
