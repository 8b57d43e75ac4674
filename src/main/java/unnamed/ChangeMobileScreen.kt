/*
 * Draws the change-mobile form in Compose. The current number is shown only when it is not empty,
 * followed by two single-line fields that hold their own text and report every edit upward. The
 * code button's countdown lives in local state. The caller receives a setter through onCodeSent
 * once, and calling that setter starts the 60-second count. Taps on the button are allowed only
 * while no countdown runs and loading is false. Nothing here checks the number or the code.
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
import androidx.compose.runtime.LaunchedEffect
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
import kotlinx.coroutines.delay

/**
 * ChangeMobileActivity's content (the decompiled ChangeMobileScreen.content): the number on record,
 * the new number and the code, each edit handed on; the code button asks onSendCode, which answers
 * whether the request went out, and shows a 60-second countdown once onCodeSent's callback runs.
 */
@Composable
fun ChangeMobileScreen(
    currentMobile: String,
    loading: Boolean,
    onMobileChanged: (String) -> Unit,
    onCodeChanged: (String) -> Unit,
    onSendCode: (String) -> Boolean,
    onCodeSent: (((Unit) -> Unit)?) -> Unit
) {
    // These values live only in this composition; the caller learns of them through
    // onMobileChanged and onCodeChanged.
    var mobile by remember { mutableStateOf("") }
    var code by remember { mutableStateOf("") }
    var seconds by remember { mutableStateOf(0) }
    // Keyed on Unit, so the callback is handed over once per composition; calling it sets seconds
    // to 60.
    LaunchedEffect(Unit) { onCodeSent { seconds = 60 } }
    // Each change to seconds restarts this effect, so the count ticks down once per second. For
    // example, 60 becomes 59 after one second and reaches 0 after sixty, where it stops.
    LaunchedEffect(seconds) {
        if (seconds > 0) {
            delay(1000)
            seconds -= 1
        }
    }
    val fieldStyle = TextStyle(color = Color(0xFF333333), fontSize = 16.sp)
    Column(modifier = Modifier.fillMaxSize().background(Color(0xFFF5F5F5))) {
        if (currentMobile.isNotEmpty()) {
            Text(text = currentMobile, modifier = Modifier.padding(16.dp, 12.dp), color = Color(0xFF999999), fontSize = 14.sp)
        }
        Row(modifier = Modifier.fillMaxWidth().background(Color.White).padding(16.dp)) {
            HintField(hint = stringResource(R.string.login_phone_number_hint), empty = mobile.isEmpty()) {
                BasicTextField(
                    value = mobile,
                    onValueChange = { mobile = it; onMobileChanged(it) },
                    singleLine = true,
                    textStyle = fieldStyle,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone)
                )
            }
        }
        // The top padding comes before the background, so a 1dp strip of the grey column shows as
        // a divider.
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 1.dp).background(Color.White).padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(modifier = Modifier.weight(1f)) {
                HintField(hint = stringResource(R.string.login_verification_code_hint), empty = code.isEmpty()) {
                    BasicTextField(
                        value = code,
                        onValueChange = { code = it; onCodeChanged(it) },
                        singleLine = true,
                        textStyle = fieldStyle,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
                    )
                }
            }
            // With 45 seconds left, the label is verification_code_tip_2 formatted with 45.
            val label = if (seconds > 0) stringResource(R.string.verification_code_tip_2, seconds) else stringResource(R.string.verification_code_tip_1)
            Text(
                text = label,
                modifier = Modifier.clickable(enabled = seconds == 0 && !loading) { onSendCode(mobile) },
                color = if (seconds == 0 && !loading) Color(0xFF4A90E2) else Color(0xFF999999),
                fontSize = 14.sp
            )
        }
    }
}

/** A text field with its hint shown while it is empty. */
@Composable
private fun HintField(hint: String, empty: Boolean, field: @Composable () -> Unit) {
    // The hint is drawn first, so the field sits over it and the hint vanishes once there is text.
    androidx.compose.foundation.layout.Box {
        if (empty) {
            Text(text = hint, color = Color(0xFFBBBBBB), fontSize = 16.sp)
        }
        field()
    }
}
