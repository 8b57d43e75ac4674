package unnamed

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/** App-wide UI events for the chat screen ("refresh" and messages to show), collected while it lives. */
object UiEventBus {
    @JvmField
    val events = MutableSharedFlow<String>(extraBufferCapacity = 16)

    @JvmStatic
    fun post(event: String) {
        events.tryEmit(event)
    }

    fun collectState(owner: LifecycleOwner, flow: Flow<Boolean>, callback: (Boolean) -> Unit) {
        owner.lifecycleScope.launch { flow.collect { callback(it) } }
    }

    fun collectEvents(owner: LifecycleOwner, flow: Flow<String>, callback: (String) -> Unit) {
        owner.lifecycleScope.launch { flow.collect { callback(it) } }
    }
}
