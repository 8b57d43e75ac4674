package com.peltavan.android.full.user.consultation.ui.activity

import android.content.Context
import android.view.View

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.peltavan.android.full.user.consultation.ui.fragment.ExpertDetailFragment
import com.peltavan.android.full.user.mine.entity.BaseExpertFriendEntity

/**
 * The counsellors' details, one page each; swiping moves to the next one. Only the page opened
 * first scrolls to the products when the activity was asked to; the activity keeps the page.
 */
@Composable
fun ExpertDetailListScreen(context: Context) {
    val activity = context as ExpertDetailListActivity
    AndroidView(
        modifier = Modifier.fillMaxSize(),
        factory = { viewContext ->
            ViewPager2(viewContext).apply {
                id = View.generateViewId()
                val firstIndex = activity.currentIndex
                adapter = object : FragmentStateAdapter(activity) {
                    override fun getItemCount(): Int = activity.items.size

                    override fun createFragment(position: Int): Fragment {
                        val fragment = ExpertDetailFragment()
                        fragment.setExpertEntity(BaseExpertFriendEntity(activity.items[position].expertId))
                        fragment.setNeedScrollOnResume(activity.scrollToProduct && position == firstIndex)
                        return fragment
                    }
                }
                registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        activity.currentIndex = position
                    }
                })
                setCurrentItem(firstIndex, false)
            }
        },
    )
}
