/*
 * Turns changes to the animator duration scale into flow emissions: each Unit taken from the
 * channel triggers a fresh read of the global setting and an emit. The observer stays registered
 * for the whole call and is unregistered in finally, including on cancellation.
 */
package unnamed

import android.content.ContentResolver
import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.provider.Settings
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector

private suspend fun animationScaleFlow(
    resolver: ContentResolver,
    scaleUri: Uri,
    observer: ContentObserver,
    channel: Channel<Unit>,
    context: Context,
    collector: FlowCollector<Float>,
) {
    resolver.registerContentObserver(scaleUri, false, observer)
    try {
        // Nothing is emitted before the first signal; the loop ends when the channel is closed.
        for (ignored in channel) {
            // Falls back to 1.0f when the setting is absent.
            val scale = Settings.Global.getFloat(
                context.contentResolver,
                Settings.Global.ANIMATOR_DURATION_SCALE,
                1.0f,
            )
            collector.emit(scale)
        }
    } finally {
        resolver.unregisterContentObserver(observer)
    }
}
