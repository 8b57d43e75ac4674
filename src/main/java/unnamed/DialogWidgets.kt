@file:JvmName("DialogWidgets")

package unnamed

import android.view.View
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.peltavan.android.full.user.R

// ComposeDialog's compiled content calls these: Compose functions that take Dp, Color, TextUnit or
// TextAlign carry suffixed JVM names that Java cannot spell, so they are reached through here.

fun padding(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)

fun height(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)

fun roundedCorners(radius: Float): Shape = RoundedCornerShape(radius.dp)

fun white(): Long = Color.White.value.toLong()

@Composable
fun surface(modifier: Modifier, shape: Shape, color: Long, content: @Composable () -> Unit) {
    Surface(modifier = modifier, shape = shape, color = Color(color.toULong()), content = content)
}

/** textAlign is TextAlign's number: 1 left, 2 right, 3 center, 4 justify, 5 start, 6 end. */
@Composable
fun text(text: String, modifier: Modifier, color: Long, fontSizeSp: Float, textAlign: Int, lineHeightSp: Float, maxLines: Int) {
    Text(
        text = text, modifier = modifier, color = Color(color.toULong()), fontSize = fontSizeSp.sp,
        textAlign = TextAlign.values()[textAlign - 1], lineHeight = lineHeightSp.sp, maxLines = maxLines
    )
}

/**
 * The card of ComposeDialog: its content title, the message (or title), then the buttons. okEnabled
 * leaves the ok button alone, cancelEnabled the cancel button alone; by default both show.
 */
@Composable
fun cardBody(dialog: ComposeDialog, maxHeight: Float) {
    Column(Modifier.heightIn(max = maxHeight.dp).fillMaxWidth()) {
        val header = dialog.contentState.value as String?
        if (!header.isNullOrEmpty()) {
            Text(
                text = header, modifier = Modifier.fillMaxWidth().padding(top = 18.dp, start = 18.dp, end = 18.dp),
                fontSize = 16.sp, textAlign = TextAlign.Center
            )
        }
        dialog.messageContent(0, currentComposer)
        val okOnly = dialog.okEnabled.value == true
        val cancelOnly = dialog.cancelEnabled.value == true
        Row(Modifier.fillMaxWidth()) {
            if (!okOnly) {
                val cancelText = dialog.cancelText.value as String? ?: dialog.context.getString(R.string.cancel)
                dialog.actionButton(0, 0, currentComposer, { view: View ->
                    dialog.lastAction.value = 0
                    dialog.cancel()
                    dialog.cancelListener?.onBtCancelClick(view)
                }, Modifier.weight(1f), cancelText)
            }
            if (!cancelOnly) {
                val okText = dialog.okText.value as String? ?: dialog.context.getString(R.string.ok)
                dialog.actionButton(1, 0, currentComposer, { view: View ->
                    dialog.lastAction.value = 1
                    dialog.handleOkClick(view)
                }, Modifier.weight(1f), okText)
            }
        }
    }
}
