/*
 * Compose list of help entries on a light grey background: every HelpAction value becomes a
 * full-width white row with its title and a chevron, and tapping a row passes that action to
 * onAction.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.peltavan.android.full.user.mine.ui.activity.HelpAction

/**
 * HelpNotesActivity's list: one row for each HelpAction; a tap hands the action to onAction.
 */
@Composable
fun HelpScreen(onAction: (HelpAction) -> Any?) {
    Column(modifier = Modifier.fillMaxSize().background(Color(0xFFF5F5F5))) {
        // Rows follow HelpAction's declaration order, so adding or reordering enum constants
        // changes this list with no edit here.
        HelpAction.values().forEach { action ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White)
                    .clickable { onAction(action) }
                    .padding(horizontal = 15.dp, vertical = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(text = stringResource(action.titleRes), fontSize = 15.sp, color = Color(0xFF333333))
                // The weighted spacer takes all leftover width, pushing the chevron to the right
                // edge however long the title is.
                Spacer(modifier = Modifier.weight(1f))
                Text(text = "›", fontSize = 18.sp, color = Color(0xFF999999))
            }
            // The 1dp gap after each row lets the grey background show through as a divider line.
            Spacer(modifier = Modifier.height(1.dp))
        }
    }
}
