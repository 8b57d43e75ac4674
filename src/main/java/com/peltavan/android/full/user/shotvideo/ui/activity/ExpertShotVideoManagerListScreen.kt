package com.peltavan.android.full.user.shotvideo.ui.activity

import android.view.View
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.peltavan.android.full.user.R
import com.peltavan.android.full.user.shotvideo.ui.fragment.ExpertShotVideoListFragment

/** The five lists of the counsellor's own videos, by the tab that ExpertShotVideoListFragment asks for. */
private val TAB_TITLES = intArrayOf(
    R.string.expert_shot_video_list_type_1,
    R.string.expert_shot_video_list_type_2,
    R.string.expert_shot_video_list_type_3,
    R.string.expert_shot_video_list_type_4,
    R.string.expert_shot_video_list_type_5,
)

/**
 * The counsellor's video management: a row of the five list types over a pager of their lists.
 * A tab and the pager follow each other, and the activity keeps the page (its list type).
 */
@Composable
fun ExpertShotVideoManagerListScreen(activity: ExpertShotVideoManagerListActivity) {
    var selected by remember { mutableStateOf(activity.currentPosition) }
    Column(modifier = Modifier.fillMaxSize()) {
        ScrollableTabRow(selectedTabIndex = selected, modifier = Modifier.fillMaxWidth()) {
            TAB_TITLES.forEachIndexed { index, title ->
                Tab(
                    selected = index == selected,
                    onClick = {
                        selected = index
                        activity.viewPager?.setCurrentItem(index, true)
                    },
                    text = { Text(activity.getString(title)) },
                )
            }
        }
        AndroidView(
            modifier = Modifier.fillMaxSize(),
            factory = { context ->
                ViewPager2(context).apply {
                    id = View.generateViewId()
                    adapter = activity.contentFactory
                    registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                        override fun onPageSelected(position: Int) {
                            activity.currentPosition = position
                            selected = position
                        }
                    })
                    setCurrentItem(activity.currentPosition, false)
                    activity.viewPager = this
                }
            },
        )
    }
}

/** One ExpertShotVideoListFragment a list type. */
class ExpertShotVideoPagerAdapter(activity: ExpertShotVideoManagerListActivity) : FragmentStateAdapter(activity) {
    override fun getItemCount(): Int = TAB_TITLES.size

    override fun createFragment(position: Int): Fragment = ExpertShotVideoListFragment()
}
