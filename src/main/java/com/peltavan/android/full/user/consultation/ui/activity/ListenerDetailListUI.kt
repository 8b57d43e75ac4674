/*
 * Pages through the listeners that ListenerDetailListActivity holds, one ListenerDetailFragment
 * each, starting at the activity's currentIndex and writing each page chosen back to it.
 */
package com.peltavan.android.full.user.consultation.ui.activity

import android.content.Context

import androidx.compose.runtime.Composable

import com.peltavan.android.full.user.consultation.ui.fragment.ListenerDetailFragment
import com.peltavan.android.full.user.publics.ui.view.FragmentPager

/** The listeners' details, one page each; swiping moves to the next one. */
@Composable
fun ListenerDetailListUI(context: Context) {
    // The cast throws for any other context, so only that activity can host this screen.
    val activity = context as ListenerDetailListActivity
    FragmentPager(activity, activity.currentIndex, { activity.items.size }, { position ->
        val fragment = ListenerDetailFragment()
        fragment.setFriendEntity(activity.items[position])
        fragment
    }, { position -> activity.currentIndex = position })
}
