@file:JvmName("VoiceCallSheet")

package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier

// VoiceCallDialog's sheet, apart from ComposeWidgets so that the share sheet does not hang on the
// call dialog.

/**
 * The call sheet: the counterpart and the price, the reminder notice, the audio-quality choice
 * (video calls only), then the call buttons.
 */
@Composable
fun callSheet(dialog: VoiceCallDialog) {
    Column(Modifier.fillMaxWidth()) {
        dialog.drawBillingPanel(0, currentComposer)
        dialog.drawReminderNotice(0, currentComposer)
        if (dialog.showVideoCall.value == true) {
            dialog.drawAudioQualityOption(0, currentComposer)
        }
        dialog.drawCallButtons(0, currentComposer)
    }
}
