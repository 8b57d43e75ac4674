package com.peltavan.android.full.user.shotvideo.ui.activity

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.peltavan.android.full.user.R
import com.peltavan.android.full.user.publics.ui.view.TabbedFragmentPager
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
    val titles = remember { TAB_TITLES.map { activity.getString(it) } }
    TabbedFragmentPager(activity, titles, activity.currentPosition, { activity.contentFactory.createFragment(it) },
        { position -> activity.currentPosition = position },
        { index -> activity.viewPager?.setCurrentItem(index, true) },
        { pager -> activity.viewPager = pager })
}

/** One ExpertShotVideoListFragment a list type. */
class ExpertShotVideoPagerAdapter(activity: ExpertShotVideoManagerListActivity) : FragmentStateAdapter(activity) {
    override fun getItemCount(): Int = TAB_TITLES.size

    override fun createFragment(position: Int): Fragment = ExpertShotVideoListFragment()
}
