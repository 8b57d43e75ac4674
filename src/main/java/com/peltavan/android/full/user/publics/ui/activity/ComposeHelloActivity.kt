/*
 * Shows ComposeHelloContent.content as this activity's screen. If the content root's first child
 * is already a ComposeView, it is reused. Otherwise a new one is built, the decor view gets any
 * missing owners from this activity, and the view is set as content at wrap-content size.
 */
package com.peltavan.android.full.user.publics.ui.activity

import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.lifecycle.ViewTreeViewModelStoreOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import com.peltavan.android.full.user.R
import unnamed.ComposeHelloContent

/**
 * 最小 Compose 入口。
 */
class ComposeHelloActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val root = window.decorView.findViewById<ViewGroup>(android.R.id.content)
        val exisingContentView = root?.getChildAt(0)
        
        if (exisingContentView is ComposeView) {
            // A null parent makes the ComposeView take its composition context from the window it
            // is attached to.
            exisingContentView.setParentCompositionContext(null)
            exisingContentView.setContent(ComposeHelloContent.content)
        } else {
            val composeView = ComposeView(this).apply {
                setParentCompositionContext(null)
                setContent(ComposeHelloContent.content)
            }
            // decorView 上缺少 ViewTree owner 时以当前 Activity 补上
            val decorView = window.decorView
            // ComposeView looks up the lifecycle, ViewModel-store and saved-state owners through
            // the view tree when it attaches. Each tag is set only where none is found, so an
            // existing owner is never overwritten.
            if (ViewTreeLifecycleOwner.get(decorView) == null) {
                decorView.setTag(R.id.view_tree_lifecycle_owner, this)
            }
            if (ViewTreeViewModelStoreOwner.get(decorView) == null) {
                decorView.setTag(R.id.view_tree_view_model_store_owner, this)
            }
            if (decorView.findViewTreeSavedStateRegistryOwner() == null) {
                decorView.setTag(R.id.view_tree_saved_state_registry_owner, this)
            }
            setContentView(composeView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }
}
