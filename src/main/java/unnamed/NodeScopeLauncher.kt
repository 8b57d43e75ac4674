/*
 * Wraps the block and this launcher in a NodeScopeBlock, then runs it on the given node.
 */
package unnamed

import androidx.compose.ui.node.p

class NodeScopeLauncher {

    suspend fun runInNodeScope(node: p, block: Function2<Any?, Any, Unit>) {
        val scopeBlock = NodeScopeBlock(block, this)
        runInScope(node, null, scopeBlock)
        ErrorLogUtil.fail()
    }
}
