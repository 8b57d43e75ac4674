@file:JvmName("ComposeWidgets")

package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// The share and call dialogs' compiled content calls these: Compose functions whose JVM names
// carry a suffix that Java cannot spell (their Dp, Color and TextUnit parameters), and the sheet.

fun padding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float): Modifier =
    modifier.padding(start = start.dp, top = top.dp, end = end.dp, bottom = bottom.dp)

fun size(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)

fun width(modifier: Modifier, width: Float): Modifier = modifier.width(width.dp)

fun clickable(modifier: Modifier, onClick: () -> Unit): Modifier = modifier.clickable(onClick = onClick)

fun topRounded(radius: Float): Shape = RoundedCornerShape(topStart = radius.dp, topEnd = radius.dp)

/** A Compose colour (its packed value) as an Android colour int. */
fun argb(color: Long): Int = Color(color.toULong()).toArgb()

@Composable
fun label(text: String, modifier: Modifier, color: Long, fontSizeSp: Float, bold: Boolean) {
    Text(
        text = text, modifier = modifier, color = Color(color.toULong()), fontSize = fontSizeSp.sp,
        fontWeight = if (bold) FontWeight.Medium else null
    )
}

/** A span of the given font size (the call sheet's highlighted price). */
fun fontSize(sizeSp: Float): SpanStyle = SpanStyle(fontSize = sizeSp.sp)

@Composable
fun styledLabel(text: AnnotatedString, color: Long, fontSizeSp: Float) {
    Text(text = text, color = Color(color.toULong()), fontSize = fontSizeSp.sp)
}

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

/**
 * The share sheet: its title bar, the channels, the picture-and-link row (isUrlMode), the save row
 * (isImageMode), then the cancel button.
 */
@Composable
fun shareSheet(dialog: ShareDialog) {
    Column(Modifier.fillMaxWidth()) {
        dialog.ShareTitleBar(0, currentComposer)
        dialog.ChannelRow(0, currentComposer)
        if (dialog.isUrlMode.value == true) {
            dialog.ImageUrlRow(0, currentComposer)
        }
        if (dialog.isImageMode.value == true) {
            dialog.SaveImageRow(0, currentComposer)
        }
        dialog.ShareCancelButton(0, currentComposer)
    }
}
