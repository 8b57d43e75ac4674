package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import com.peltavan.android.full.user.mine.entity.BaseFriendEntity
import com.peltavan.android.full.user.mine.ui.activity.OwnExpertFensListActivity

/**
 * One tab of OwnExpertFensListActivity: the counsellor's fans of one kind. The activity fills
 * fensList with each page it loads, marks the first load done and clears the next-load flag; the
 * first showing asks it for the first page.
 */
class OwnExpertFensFragment : Fragment() {
    val fensList = mutableStateListOf<BaseFriendEntity>()
    val firstLoadDone = mutableStateOf(false)
    val nextLoadInFlight = mutableStateOf(false)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                if (fensList.isEmpty()) showEmptyState() else showFollowSwitch()
            }
        }

    override fun onResume() {
        super.onResume()
        // The first page is asked for once per tab, when it is the tab shown (the pager resumes that one alone): the
        // activity asks for the selected tab's kind and fills the selected tab.
        if (!firstLoadDone.value) {
            firstLoadDone.value = true
            (activity as? OwnExpertFensListActivity)?.getFirstData()
        }
    }

    /**
     * The fans, one row each. The activity replaces the tab's rows with each page it loads, so the
     * tab shows the first page and asks for no other by itself.
     */
    @Composable
    fun showFollowSwitch() {
        LazyColumn(Modifier.fillMaxSize()) {
            itemsIndexed(fensList) { _, fan ->
                Column(Modifier.fillMaxWidth().padding(16.dp, 12.dp)) {
                    Text(fan.nickname ?: "", fontSize = 16.sp, color = Color(0xFF333333))
                    Text("ID: " + uidOf(fan), fontSize = 12.sp, color = Color(0xFF999999))
                }
                Divider()
            }
        }
    }

    @Composable
    fun showEmptyState() {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Text("暂无粉丝", fontSize = 14.sp, color = Color(0xFF999999))
        }
    }
}

/** A fan's user id: the key the fans list drops repeats by. */
fun uidOf(fan: BaseFriendEntity): String? = fan.userId
