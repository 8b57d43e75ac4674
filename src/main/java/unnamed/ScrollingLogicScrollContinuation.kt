package unnamed

/**
 * Scroll body run by [ScrollingLogic]: remembers the outer scroll scope,
 * then runs the block in the nested scroll scope.
 */
class ScrollingLogicScrollContinuation(
    private val logic: ScrollingLogic,
    private val block: suspend NestedScrollScope.() -> Unit,
) {
    suspend operator fun invoke(scope: ScrollScope) {
        // The outer scope is stored before the block runs, so it is already set while the block
        // executes.
        logic.outerStateScope = scope
        block(logic.nestedScrollScope)
    }
}
