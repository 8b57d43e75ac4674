/*
 * Shows a row of tabs over a ViewPager2 that hosts the given fragments, keeping the highlighted
 * tab and the pager's page in step. A tab tap only scrolls the pager. The pager's page callback
 * then updates the selected tab and reports the index through onPageChange, so taps and swipes end
 * in one place. The pager is built once inside AndroidView, starts on position, and is handed out
 * through onPagerCreated.
 */
package unnamed

import android.view.View
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

/**
 * OwnExpertFensListActivity's content (the decompiled FensManagerScreenKt.FensManagerScreen): a tab
 * row of the fan kinds over a pager of their pages. A tab tap or a swipe goes to onPageChange;
 * onPagerCreated hands the pager to the activity, which restores its page.
 */
@Composable
fun FensManagerScreen(
    titles: List<String>,
    position: Int,
    pages: List<Fragment>,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    onPageChange: (Int) -> Unit,
    onPagerCreated: (ViewPager2) -> Unit
) {
    // Seeded from position only on first composition; because remember keeps the old state, a
    // later position does not move the highlighted tab.
    var selected by remember { mutableStateOf(position) }
    // Null until the AndroidView factory runs, so a tab tap before then does nothing.
    var pager by remember { mutableStateOf<ViewPager2?>(null) }
    Column(modifier = Modifier.fillMaxSize()) {
        TabRow(selectedTabIndex = selected, modifier = Modifier.fillMaxWidth()) {
            titles.forEachIndexed { index, title ->
                Tab(selected = index == selected, onClick = { pager?.setCurrentItem(index, true) }, text = { Text(title) })
            }
        }
        AndroidView(modifier = Modifier.fillMaxSize(), factory = { context ->
            ViewPager2(context).apply {
                // Gives the pager a fresh view id each time the factory runs.
                id = View.generateViewId()
                adapter = object : FragmentStateAdapter(fragmentManager, lifecycle) {
                    override fun getItemCount() = pages.size
                    // Returns the same fragment instances held in pages rather than building new
                    // ones.
                    override fun createFragment(index: Int) = pages[index]
                }
                registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(index: Int) {
                        selected = index
                        onPageChange(index)
                    }
                })
                // Jumps without animation before onPagerCreated, so the receiver gets a pager
                // already on position.
                setCurrentItem(position, false)
                pager = this
                onPagerCreated(this)
            }
        })
    }
}
