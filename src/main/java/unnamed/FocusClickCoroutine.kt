/*
 * Suspend block that emits an Unfocus for the held Focus to the node's interaction source.
 */
package unnamed

internal class FocusClickCoroutine(
    private val node: AbstractClickableNode,
    private val interaction: FocusInteraction.Focus
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // Nothing is emitted when the node has no interaction source.
        val interactionSource = node.interactionSource ?: return
        interactionSource.emit(FocusInteraction.Unfocus(interaction))
    }
}
