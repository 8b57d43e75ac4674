/*
 * Suspends in R1() when q is false and in Q1() otherwise.
 */
package unnamed

suspend fun PullToRefreshModifierNode.pullToRefreshUpdate() {
    if (!q) {
        R1()
    } else {
        Q1()
    }
}
