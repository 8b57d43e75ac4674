/*
 * Holds, as a static field for Java callers, Compose content showing one string resource.
 */
package unnamed

import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.peltavan.android.full.user.R

/**
 * ComposeHelloActivity's content: one line of text.
 */
object ComposeHelloContent {
    @JvmField
    val content: @Composable () -> Unit = { BasicText(stringResource(R.string.compose_hello)) }
}
