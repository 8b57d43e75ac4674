/*
 * Lays out the rate editor as one full-size column on a light-grey background, with the field row
 * drawn as a white card padded 16 by 10 dp outside and 12 dp inside. The field keeps its own text
 * state, so callers see it only through onRateChanged.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.peltavan.android.full.user.R

/**
 * EditRateActivity's content, as the decompiled CallRecordTipKt.CallRecordTip draws it: the range
 * tip, the rate field (seeded once from rate) with a clear button, and the platform rule below.
 * Each edit goes to onRateChanged.
 */
@Composable
fun RateTipInput(rate: String, tip: String?, onRateChanged: (String) -> Unit) {
    // Not keyed on rate: if the caller later passes a different rate, the field keeps showing the
    // text already there.
    var text by remember { mutableStateOf(rate) }
    Column(modifier = Modifier.fillMaxSize().background(Color(0xFFF5F5F5))) {
        // A null or empty tip skips the tip line, so the field row then comes first.
        if (!tip.isNullOrEmpty()) {
            Text(text = tip, modifier = Modifier.padding(16.dp, 10.dp, 16.dp, 0.dp), color = Color(0xFF999999), fontSize = 14.sp)
        }
        Row(
            modifier = Modifier.fillMaxWidth().padding(16.dp, 10.dp).background(Color.White).padding(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Local state is updated before the caller hears of the change, with the same string;
            // KeyboardType.Decimal only picks the soft keyboard, and the text is not filtered
            // here.
            BasicTextField(
                value = text,
                onValueChange = { text = it; onRateChanged(it) },
                modifier = Modifier.weight(1f),
                singleLine = true,
                textStyle = TextStyle(color = Color(0xFF333333), fontSize = 18.sp),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal)
            )
            // Shown only while the field holds text; a tap empties it and reports the empty
            // string, just as deleting by hand would.
            if (text.isNotEmpty()) {
                Text(text = "\u2715", modifier = Modifier.clickable { text = ""; onRateChanged("") }, color = Color(0xFFAAAAAA), fontSize = 16.sp)
            }
        }
        // Shown whether or not a tip is given, in red under the field row.
        Text(text = stringResource(R.string.listener_edit_rate_tip_2), modifier = Modifier.padding(16.dp, 0.dp), color = Color(0xFFE6564E), fontSize = 14.sp)
    }
}
