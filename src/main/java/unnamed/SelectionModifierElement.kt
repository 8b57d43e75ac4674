/*
 * A Compose modifier element that carries a selection area provider, the last processed state, a
 * tap mode and a selected flag into a SelectionModifierNode. equals compares the provider and tap
 * mode by identity and the other fields by value. update always copies the provider and state. It
 * invalidates placement only when the tap mode or the selected flag actually changes, and a
 * selected change also calls updateSelection.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.node.invalidatePlacement

internal class SelectionModifierElement(
  val selectionArea: () -> SelectionModifierNodeApi?,
  val lastProcessedValue: SelectionState,
  val tapMode: TapMode,
  val selected: Boolean
) : ModifierNodeElement<SelectionModifierNode>() {
  public override fun create(): SelectionModifierNode = SelectionModifierNode(selectionArea, lastProcessedValue, tapMode,
      selected)

  public override fun hashCode(): Int {
    var result = selectionArea.hashCode()
    result = 31 * result + lastProcessedValue.hashCode()
    result = 31 * result + tapMode.hashCode()
    // The values 1231 and 1237 match Boolean.hashCode for true and false.
    result = 31 * result + if (selected) 1231 else 1237
    result = 31 * result + 1237
    return result
  }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SelectionModifierElement) return false
    if (selectionArea !== other.selectionArea) return false
    if (lastProcessedValue != other.lastProcessedValue) return false
    if (tapMode !== other.tapMode) return false
    if (selected != other.selected) return false
    return true
  }

  public override fun update(node: SelectionModifierNode) {
    node.selectionArea = selectionArea
    node.lastProcessedValue = lastProcessedValue
    if (node.tapMode !== tapMode) {
      node.tapMode = tapMode
      node.invalidatePlacement()
    }
    if (node.selected == selected) return
    node.selected = selected
    node.updateSelection()
    node.invalidatePlacement()
  }
}
