package unnamed

/**
 * Coroutine body that emits the hover exit interaction.
 */
class ClickableHoverExitContinuation(
    private val interactionSource: AsyncLoader,
    private val hoverInteraction: BindingHolder,
) {
    suspend operator fun invoke() {
        // Hands the stored hover interaction to the source and suspends until it returns.
        interactionSource.loadAsync(hoverInteraction)
    }
}
