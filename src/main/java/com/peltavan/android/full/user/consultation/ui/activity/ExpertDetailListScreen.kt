package com.peltavan.android.full.user.consultation.ui.activity

import android.content.Context

import androidx.compose.runtime.Composable

import com.peltavan.android.full.user.consultation.ui.fragment.ExpertDetailFragment
import com.peltavan.android.full.user.mine.entity.BaseExpertFriendEntity
import com.peltavan.android.full.user.publics.ui.view.FragmentPager

/**
 * The counsellors' details, one page each; swiping moves to the next one. Only the page opened
 * first scrolls to the products when the activity was asked to; the activity keeps the page.
 */
@Composable
fun ExpertDetailListScreen(context: Context) {
    val activity = context as ExpertDetailListActivity
    val firstIndex = activity.currentIndex
    FragmentPager(activity, firstIndex, { activity.items.size }, { position ->
        val fragment = ExpertDetailFragment()
        fragment.setExpertEntity(BaseExpertFriendEntity(activity.items[position].expertId))
        fragment.setNeedScrollOnResume(activity.scrollToProduct && position == firstIndex)
        fragment
    }, { position -> activity.currentIndex = position })
}
