/*
 * Prepares the text field's context menu, then shows it at the handle drag position if both a
 * position and a menu handler exist.
 */
package unnamed

public class ContextMenuSelectionLambda(
  val `this$0`: TextFieldSelectionManager
) {
  var offset = 0L
  
  suspend fun invokeSuspend(): Unit {
    // Runs before the position lookup, so the menu is prepared even when nothing ends up shown.
    `this$0`.prepareContextMenu()
    val selection: Pair<Any, Any>? = getHandleDragPosition(`this$0`)
    if (selection != null) {
      val mask: Any = selection.component1()
      val range: Any = selection.component2()
      val keyboardActionRunner: SelectionMenuHandler? = `this$0`.menuHandler
      if (keyboardActionRunner != null) {
        keyboardActionRunner.showMenu(mask as String, range as SelectionRange)
      }
    }
  }
}
